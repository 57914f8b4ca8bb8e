/*
 * Gives BaseSubscriber default hooks so subclasses need only implement onSuccess: the finish and
 * token-expiry hooks do nothing, and onError forwards just CODE_LOGIN_ERROR to loginException,
 * whose body is empty.
 */
package com.obnetix.android.networklib;

public abstract class NetSubscriber<T> extends BaseSubscriber<T> {

    @Override
    public void onError(int errorCode, String errorMsg, T data) {
        if (errorCode == RespCode.CODE_LOGIN_ERROR) {
            loginException(errorCode, errorMsg);
        }
    }

    @Override
    public void onFinish(int errorCode, String errorMsg, T t) {

    }

    @Override
    public abstract void onSuccess(T t);


    @Override
    public void onLoginExpired(int errorCode, String errorMsg, T data) {
        //token过期
    }

    /**
     * 登陆账号已过期
     */
    private void loginException(int errorCode, String errorMsg) {

    }
}
