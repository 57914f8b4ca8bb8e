/*
 * Turns any Throwable into an ApiException with a response code. The checks run in order, the
 * first match wins, and an error that matches none gets the unknown code.
 */
package com.obnetix.android.networklib.exp;

import com.google.gson.JsonParseException;
import com.obnetix.android.networklib.RespCode;
import com.obnetix.android.networklib.exception.ApiException;
import com.obnetix.android.networklib.exception.NetResultException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 异常统一转换为 ApiException：业务错误保留其响应码、信息与数据，其余按类别给出响应码
 */
public class ExceptionEngine {

    public static ApiException handleException(Throwable e) {
        if (e instanceof NetResultException) {
            NetResultException resultException = (NetResultException) e;
            // Business result errors keep their own error code and attached object instead of a
            // category code.
            ApiException ex = new ApiException(resultException, resultException.getErrCode(), resultException.getObject());
            // The message text is carried over so the handler receives the same wording as the
            // result error.
            ex.msg = resultException.message;
            return ex;
        }
        if (e instanceof HttpException) {
            return new ApiException(e, RespCode.CODE_HTTP_ERROR);
        }
        if (e instanceof JsonParseException) {
            return new ApiException(e, RespCode.CODE_DATA_PARSE_ERROR);
        }
        // Only reached after the earlier checks fail. Any IOException left here maps to the
        // network-error code.
        if (e instanceof IOException) {
            // 连接失败、超时、找不到主机
            return new ApiException(e, RespCode.CODE_NETWORD_ERROR);
        }
        return new ApiException(e, RespCode.CODE_UNKNOWN);
    }
}
