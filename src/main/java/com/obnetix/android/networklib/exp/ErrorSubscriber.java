/*
 * Rx subscriber that passes an ApiException through unchanged, converts any other error with the
 * exception engine, and then calls the typed onError.
 */
package com.obnetix.android.networklib.exp;

import com.obnetix.android.networklib.exception.ApiException;

import rx.Subscriber;

/**
 * 把任何错误转成 ApiException 交给 onError(ApiException)
 */
public abstract class ErrorSubscriber<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        onError(e instanceof ApiException ? (ApiException) e : ExceptionEngine.handleException(e));
    }

    protected abstract void onError(ApiException ex);
}
