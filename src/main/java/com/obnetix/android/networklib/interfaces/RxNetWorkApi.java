package com.obnetix.android.networklib.interfaces;

import com.obnetix.android.networklib.model.BaseEntity;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * @Description 接口路径
 * 接口定义，所有的接口都在此实现(由具体项目实现，该类只提供Demo作为参考)
 * 外部接口
 */
public interface RxNetWorkApi {
    /**
     * Form field names for callers to use. None of the methods below refer to them.
     */
    String FIELD_DATA = "data";
    String FIELD_SIGN = "sign";
    String FIELD_TIME_SIGN = "timeSign";

    /**
     *  熟悉Retrofit用法即可理解
     */

    /**
     * 无加密
     * @param url
     * @return Observable
     */
    @GET
    Observable<Object> test(@Url String url);

    /**
     * 普通参数加密
     * @param url
     * @param data
     * @return Observable
     */
    @FormUrlEncoded
    @POST()
    Observable<BaseEntity> postData_2(@Url String url, @FieldMap Map<String, String> data);

    @GET
    Observable<ResponseBody> test2(@Url String url);

    /**
     * 异步请求
     * @param url 地址
     * @param map 参数
     * @return 响应体
     */
    @GET
    Observable<ResponseBody> getData(@Url String url, @QueryMap Map<String, String> map);

    /**
     * 参数加密
     * @param url
     * @param data
     * @return Observable
     */
    @FormUrlEncoded
    @POST()
    Observable<ResponseBody> postData(@Url String url, @FieldMap Map<String, String> data);

    /**
     * 上传文件
     * @param url
     * @param description 描述字符串
     * @param map 参数
     * @return Observable
     */
    @Multipart
    @POST()
    Observable<ResponseBody> uploadFile(@Url String url, @Part("description") String description,
                                        @PartMap Map<String, RequestBody> map);
    /**
     * 下载文件
     * @param url 地址
     * @return Observable
     */
    @GET
    Observable<ResponseBody> download(@Url String url);
}
