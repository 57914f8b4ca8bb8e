/*
 * Unchecked exception for a business error on a completed request, holding the code, its message
 * and optionally the response parsed as the caller's type; GsonResponseBodyConverter throws it.
 */
package com.obnetix.android.networklib.exception;

/**
 * @Description 业务错误,请求成功
 * 响应码不是1000或8000时抛出
 */
public class NetResultException extends RuntimeException {
    public int errCode = 0;
    public String message;
    private Object data;

    public NetResultException(int code, String message) {
        super(message);
        this.errCode = code;
        this.message = message;
    }

    public NetResultException(int code, String message, Object object) {
        super(message);
        this.errCode = code;
        this.message = message;
        this.data    = object;
    }

    public Object getObject() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }
}
