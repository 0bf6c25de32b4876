/*
 * Adapts a location task's success and failure events to a Kotlin function callback. The mode
 * picks which concrete callback type receives a success result. A failure is logged and reported
 * to the callback as null, so the callback must accept null.
 */
package com.github.cyvirel.pirimap.util;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * 位置取得タスクの成功／失敗を {@link Function1} に委譲する。
 * 失敗時はログを出して {@code null} を渡す。
 */
public final class LocationResultCallback implements OnSuccessListener, OnFailureListener {
    private static final int ON_SUCCESS = 0;
    private static final int ON_SUCCESS_OFFLINE_AREA = 1;

    public final int mode;
    public final Function1 callback;

    public LocationResultCallback(int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object location) {
        switch (mode) {
            // Any mode other than the offline-area mode is delivered to a LocationResultHandler,
            // so the default case behaves like mode 0.
            case ON_SUCCESS -> ((LocationResultHandler) callback).invoke(location);
            case ON_SUCCESS_OFFLINE_AREA -> ((IdleSearchCallback) callback).invoke(location);
            default -> ((LocationResultHandler) callback).invoke(location);
        }
    }

    @Override
    public void onFailure(Exception e) {
        final androidx.compose.foundation.text.selection.b failureCallback =
                (androidx.compose.foundation.text.selection.b) callback;
        Log.e("PiriMapLocationAccess", "Current location failed", e);
        failureCallback.invoke(null);
    }
}
