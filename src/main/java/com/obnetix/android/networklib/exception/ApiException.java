/*
 * Checked exception that wraps a cause with a business error code and an optional payload; the
 * message is always looked up from the code, never taken from the cause.
 */
package com.obnetix.android.networklib.exception;

import com.obnetix.android.networklib.RespErrorAction;

/**
 * @Description 异常处理
 */

public class ApiException extends Exception {
    private final int code;
    public  String msg;

    private Object object;

    /**
     * @param throwable  异常
     * @param code       业务错误码
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.msg  =  RespErrorAction.getMsgByCode(code);
    }

    public ApiException(Throwable throwable, int code,Object object) {
        super(throwable);
        this.code = code;
        this.msg  =  RespErrorAction.getMsgByCode(code);
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public String toString() {
        // Multi-line text listing the cause, code and looked-up message, for logs.
        return "\nCause：\n"+this.getCause() + "\ncode:" + code + "\nmsg:" + msg;
    }
}
