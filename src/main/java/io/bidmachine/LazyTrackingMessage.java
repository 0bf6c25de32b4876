/*
 * Deferred log text built from a BMError only when get is called; type chooses among three
 * builders, and any other type falls back to a formatted tracking-failure line.
 */
package io.bidmachine;

import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

public final class LazyTrackingMessage implements LazyValue {

    public final int type;
    public final BMError error;

    public LazyTrackingMessage(final int type, final BMError error) {
        this.type = type;
        this.error = error;
    }

    @Override
    public final java.lang.Object get() {
        switch (this.type) {
            case 0:
                return AdRequest.buildErrorMessage(this.error);
            case 1:
                return AdResponseAdProcessCallback.buildFailMessage(this.error);
            case 2:
                return AdResponseAdProcessCallback.buildErrorMessage(this.error);
            default:
                // The error goes into the line through its toString.
                return String.format("Dispatching tracking fail to server - %s", this.error);
        }
    }
}
