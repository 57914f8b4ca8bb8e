/*
 * Turns a Retrofit response body into T by reading the JSON text once and parsing it twice: first
 * as BaseEntity to get the business code and message, then as the requested type. A failing code
 * becomes a NetResultException instead of a return value, so callers get business errors on the
 * error path even when the HTTP exchange itself succeeded.
 */
package com.obnetix.android.networklib.converter;

import android.util.Log;

import com.google.gson.Gson;
import com.obnetix.android.networklib.RespCode;
import com.obnetix.android.networklib.RespErrorAction;
import com.obnetix.android.networklib.exception.NetResultException;
import com.obnetix.android.networklib.model.BaseEntity;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * @Description 封装基类返回的外部数据类型(key+json格式(包含具体数据)),定义Gson具体解析;
 *              业务响应码正常时按传入的类型转换整个响应
 */

class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    /**
     * Gson:  Json和Obj(例如Bean)转换的工具
     * Type:  序列化或反序列化的数据类型,主要用来将Json转化成对应的Obj
     */
    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        // The body can be consumed only once, so its text is kept in a string and reused for both
        // parses and for logging.
        String response = responseBody.string();
        BaseEntity baseResponse = gson.fromJson(response, BaseEntity.class);
        int respCode = baseResponse.getRespCode();
        String respContent = baseResponse.getRespContent();

        printInfo(response, respCode, respContent, baseResponse.getData());
        // Only CODE_SUCCESS and CODE_HAS_UPDATE_VERSION count as success. Any other code throws,
        // even when the HTTP status was OK.
        if (respCode != RespCode.CODE_SUCCESS && respCode != RespCode.CODE_HAS_UPDATE_VERSION) {   //业务错误
            // When the server sends no respContent, the message falls back to the default text for
            // the code; the whole body parsed as T is attached so error handlers can still read
            // it.
            throw new NetResultException(respCode, respContent ==null ? RespErrorAction.getMsgByCode(respCode):respContent,gson.fromJson(response, type));
        }
        return gson.fromJson(response, type);   //T->通过传递的数据类型解析整个响应
    }

    /**
     * Writes the raw text, code, message and data as four lines under the "RespBody" debug tag.
     */
    private void printInfo(String result, int respCode, String respContent,Object data) {
        String resultStr = "Result=" + result;
        String codeStr = "respCode=" + respCode;
        String contentStr = "respContent=" + respContent;
        String dataStr = "data=" + data;

        Log.d("RespBody", resultStr + "\n" + codeStr + "\n" + contentStr + "\n" + dataStr);
    }
}
