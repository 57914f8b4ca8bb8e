package com.obnetix.android.networklib.exp;

import rx.Observable;
import rx.functions.Func1;

/**
 * @Description 异常数据(ApiException)转换成错误消息(服务器返回msg)
 */

public class HttpResponseFunc<T> implements Func1<Throwable, Observable<T>> {
    /**
     * 对异常数据进行统一解析处理
     * @param throwable 请求过程中抛出的异常
     * @return Observable<T> ,which T type is follow subscriber.throw onError (throwable)
     */
    @Override
    public Observable<T> call(Throwable throwable) {
        // This does not recover. Whatever handleException returns is re-emitted as an error, so
        // subscribers still end in onError.
        return Observable.error(ExceptionEngine.handleException(throwable));
    }
}
