/*
 * Turns RxJava callbacks into success, error, finish and token-expiry hooks. Each emitted item
 * triggers onSuccess then onFinish with CODE_SUCCESS; each error triggers onError then onFinish
 * with the exception's code, message and payload, and onLoginExpired runs only after those, for
 * CODE_TOKEN_EXPIRED.
 */
package com.obnetix.android.networklib;

import com.obnetix.android.networklib.exception.ApiException;
import com.obnetix.android.networklib.exp.ErrorSubscriber;

public abstract class BaseSubscriber<T> extends ErrorSubscriber<T> {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
        // Runs once per item, so a stream emitting several items calls onFinish several times.
        onFinish(RespCode.CODE_SUCCESS, RespErrorAction.getMsgByCode(RespCode.CODE_SUCCESS), t);
    }

    @Override
    public void onError(ApiException apiException) {

        if (apiException != null) {
            apiException.printStackTrace();
        }
        int errorCode;
        String errorMsg;
        T data;
        if (apiException == null) {
            errorCode= RespCode.CODE_UNKNOWN;
            errorMsg= RespErrorAction.getMsgByCode(RespCode.CODE_UNKNOWN);
            data = null;
        } else {
            errorCode = apiException.getCode();
            errorMsg = apiException.msg;
            // Unchecked cast under erasure: a payload of another type fails only where a hook uses
            // it as T.
            data = (T) apiException.getObject();
        }
        onError(errorCode, errorMsg, data);
        onFinish(errorCode, errorMsg, data);

        if (errorCode == RespCode.CODE_TOKEN_EXPIRED) {
            onLoginExpired(errorCode, errorMsg, data);
        }
    }

    @Override
    public void onCompleted() {
    }


    /**
     * 异常
     */
    public abstract void onError(int errorCode, String errorMsg, T data);

    /**
     * 成功
     */
    public abstract void onSuccess(T t);

    /**
     * 无论成功与否，最后都会执行
     */
    public abstract void onFinish(int errorCode, String errorMsg, T t);

    /**
     * Token过期
     */
    public abstract void onLoginExpired(int errorCode, String errorMsg, T data);
}
