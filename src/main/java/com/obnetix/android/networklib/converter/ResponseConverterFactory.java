/*
 * Retrofit converter factory. Every response body goes to a Gson-based converter built with the
 * declared type, and String request bodies are sent as UTF-8 plain text.
 */
package com.obnetix.android.networklib.converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 响应一律经 GsonResponseBodyConverter 按业务响应码解析；请求中的 String 参数按纯文本发送
 */
public class ResponseConverterFactory extends Converter.Factory {
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");
    private final Gson gson;

    private ResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static ResponseConverterFactory create() {
        // One Gson instance is created here and shared by every converter this factory returns.
        return new ResponseConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new GsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The class must match String exactly. Returning null tells Retrofit this factory does not
        // handle the type, so it moves on to the next registered factory.
        if (type != String.class) {
            return null;
        }
        return new Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) {
                return RequestBody.create(TEXT, value);
            }
        };
    }
}
