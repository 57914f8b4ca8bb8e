/*
 * Wraps RxNetWorkApi calls from ApiManager into Observables that subscribe on the RxJava io
 * scheduler. test2 and postData_2 also route errors through HttpResponseFunc, whose returned
 * Observable replaces the failed stream; the upload methods do not, so their errors reach
 * subscribers unchanged. The upload methods turn each file into a multipart/form-data body keyed
 * by its position in the input.
 */
package com.obnetix.android.networklib;

import com.google.gson.Gson;
import com.obnetix.android.networklib.exp.HttpResponseFunc;
import com.obnetix.android.networklib.model.BaseEntity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.schedulers.Schedulers;

public class HttpUtil {

    private static final String ENCRYPT_STR = "YOUR_ENCRYPT_KEY"; // 请与服务端同步
    private static final String FIELD_TIME_SIGN = "timeSign";
    private static final String FIELD_SIGN = "sign";
    private static final String FIELD_DATA = "data";
    private static final int ITEM_COUNT_DEF = 16;

    private static Gson mGson = new Gson();

    public static Gson getGson(){
        if (null == mGson){
            mGson = new Gson();
        }
        return mGson;
    }



    public static Observable<ResponseBody> test2(String content) {
        return ApiManager.getRxNetWorkApi().test2(content)
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io());
    }

    public static Observable<BaseEntity> postData_2(String service, String topic) {
        Map<String, String> params = new HashMap<>();
        // The server receives the topic under the key parms, as the single map entry.
        params.put("parms", topic);

        return ApiManager.getRxNetWorkApi().postData_2(service, params)
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io());
    }




    public static Observable<ResponseBody> uploadFile(String fieldName, String fileName, File... files){
        Map<String, RequestBody> requestMap = new HashMap<>();
        // A null array yields an empty map, and the upload request is still made.
        if (files != null)
            for (int i = 0; i < files.length; i++){
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files[i]);
                // Keys are the indexes as strings, so three files give 0, 1 and 2; HashMap does
                // not keep that order when iterated.
                requestMap.put(i+"",requestBody);
            }

        return ApiManager.getRxNetWorkApi().uploadFile(fieldName,fileName, requestMap)
                .subscribeOn(Schedulers.io());
    }


    public static Observable<ResponseBody> uploadFile(String fieldName,String fileName ,List<File> files){
        Map<String, RequestBody> requestMap = new HashMap<>();
        if (files != null)
            for (int i = 0; i < files.size(); i++){
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),files.get(i));
                requestMap.put(i+"",requestBody);
            }

        return ApiManager.getRxNetWorkApi().uploadFile(fieldName,fileName,requestMap).subscribeOn(Schedulers.io());
    }

    /**
     * Same as the List<File> overload but builds File objects from path strings, and is an
     * instance method, so it needs an HttpUtil object.
     */
    public  Observable<ResponseBody> uploadFilePath(String fieldName,String fileName ,List<String> files){
        Map<String, RequestBody> requestMap = new HashMap<>();
        if (files != null)
            for (int i = 0; i < files.size(); i++){
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(files.get(i)));
                requestMap.put(i+"",requestBody);
            }

        return ApiManager.getRxNetWorkApi().uploadFile(fieldName,fileName,requestMap).subscribeOn(Schedulers.io());
    }

}
