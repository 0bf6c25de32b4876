/*
 * Shared holder for the app set id, with a flag that lets the id be requested once.
 */
package io.bidmachine;

import java.util.concurrent.atomic.AtomicBoolean;

class AppSetIdHolder {

    public final AtomicBoolean requested = new AtomicBoolean(false);
    public volatile String appSetId;

}
