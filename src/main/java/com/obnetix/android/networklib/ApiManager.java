/*
 * Builds Retrofit services for Api.Base_URL and caches one RxNetWorkApi instance. Each
 * createService call assembles a fresh OkHttpClient with a logging interceptor and a network
 * interceptor that stamps device headers, then a Retrofit that uses ResponseConverterFactory for
 * bodies and the RxJava call adapter so service methods return Observables. getRxNetWorkApi builds
 * its service on first use and reuses it afterwards.
 */
package com.obnetix.android.networklib;

import android.os.Build;

import com.obnetix.android.networklib.converter.ResponseConverterFactory;
import com.obnetix.android.networklib.interfaces.RxNetWorkApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApiManager {
    private static RxNetWorkApi sRxNetWorkApi;
    private static final CallAdapter.Factory RXJAVA_CALL_ADAPTER_FACTORY = RxJavaCallAdapterFactory.create();

    public static RxNetWorkApi getRxNetWorkApi() {
        if (sRxNetWorkApi == null) {
            sRxNetWorkApi = createService(RxNetWorkApi.class);
        }
        return sRxNetWorkApi;
    }


    public static <S> S createService(Class<S> serviceClass) {
        // Each call builds a new client and Retrofit, so separate calls do not share a connection
        // pool; getRxNetWorkApi avoids repeating this by caching.
        return getRetrofit(Api.Base_URL).create(serviceClass);
    }

    private static Retrofit getRetrofit(String baseUrl) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        /* 构建HttpLoggingInterceptor. */
        HttpLoggingInterceptor interceptor = createHttpLog();
        builder.addInterceptor(interceptor);
        // Added as a network interceptor, so it runs on each actual network request, and the
        // logging interceptor, being an application interceptor, does not see these headers.
        builder.addNetworkInterceptor(new HeaderInterceptor());

        OkHttpClient client = builder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RXJAVA_CALL_ADAPTER_FACTORY)
                .build();
        return retrofit;
    }

    private static String encodeHeadInfo(String headInfo) {
        //头文件部分汉字不能识别，必须进行转码
        StringBuffer retBuf = new StringBuffer();
        int len = headInfo.length();
        for (int i = 0; i < len; i++) {
            char ch = headInfo.charAt(i);
            if (ch > 31 && ch < 127) {
                retBuf.append(ch);
            } else {
                retBuf.append(String.format("\\u%04x", (int) ch));
            }
        }
        return retBuf.toString();
    }

    /**
     * 创建Log日志拦截器，日志输出为空实现
     */
    private static HttpLoggingInterceptor createHttpLog() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });

        // BODY level makes the interceptor read and format full request and response bodies, but
        // the logger above discards every message.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }


    private static class HeaderInterceptor implements Interceptor {


        @Override
        public Response intercept(Chain chain) throws IOException {

            Request originalRequest = chain.request();
            Request.Builder headerBuilder = originalRequest.newBuilder();
            headerBuilder.addHeader(ReqHeader.Key.HTTP_PHONETYPE, Build.MODEL)
                    .addHeader(ReqHeader.Key.HTTP_PHONENAME, Build.BRAND)
                    .addHeader(ReqHeader.Key.HTTP_SYSTEMVERSION, Build.VERSION.RELEASE);
            // addHeader appends, so a request that already carries one of these names ends up with
            // two values for it.
            return chain.proceed(headerBuilder.build());
        }
    }

}
