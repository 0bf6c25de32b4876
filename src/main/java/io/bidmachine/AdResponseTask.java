/*
 * Runnable that passes the response to AdResponse's expiration handler when type is 0, and to its
 * release handler for any other type.
 */
package io.bidmachine;

public final class AdResponseTask implements Runnable {

    public final int type;
    public final AdResponse response;

    public AdResponseTask(final int type, final AdResponse response) {
        this.type = type;
        this.response = response;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AdResponse.handleExpiration(this.response);
                return;
            default:
                AdResponse.handleRelease(this.response);
        }
    }
}
