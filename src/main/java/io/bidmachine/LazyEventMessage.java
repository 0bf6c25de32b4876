/*
 * Deferred log text, built only when get is called. For kind 0 it comes from the event code and an
 * AdResponse; for any other kind it is an error line that combines the event code with the
 * BMError's code and message.
 */
package io.bidmachine;

import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

public final class LazyEventMessage implements LazyValue {

    public final int code;
    public final int kind;
    public final Object data;

    public LazyEventMessage(final int code, final Object data, int kind) {
        this.kind = kind;
        this.code = code;
        this.data = data;
    }

    @Override
    public final java.lang.Object get() {
        switch (kind) {
            case 0:
                return AdResponseAdProcessCallback.buildEventMessage(this.code, (AdResponse) this.data);

            default:
                BMError error = (BMError) this.data;
                int errorCode = error.code;
                String errorMessage = error.message;
                // For example, code 5 with error code 2 and message "timeout" gives "Dispatching
                // error event to server - (5-2) - timeout".
                StringBuilder sb = new StringBuilder("Dispatching error event to server - (");
                sb.append(code);
                sb.append("-");
                sb.append(errorCode);
                sb.append(") - ");
                sb.append(errorMessage);
                return sb.toString();
        }
    }
}
