/*
 * Builds a log message for an ad response on demand, with the integer type picking the message.
 * Types 0 to 2 format remove, store and receive entries directly. Types 3 to 17 delegate to
 * message builders on AdObjectImpl, AdRequest, AdResponse and AdResponseAdProcessCallback, and any
 * other type yields the callback's expired message. Because the text is built only in get, the
 * formatting cost is paid only when the value is read.
 */
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyValue;

public final class LazyResponseLog implements LazyValue {

    /**
     * Selects the message. Values 0 to 17 each have their own case.
     */
    public final int type;
    public final AdResponse response;

    public LazyResponseLog(int type, AdResponse adResponse) {
        this.type = type;
        this.response = adResponse;
    }


    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        switch (type) {
            case 0:
                // For example, type 1 yields "store - " followed by the response's string form.
                Object[] removeArgs = {response};
                AdResponseManager managerOnRemove = AdResponseManager.instance;
                return String.format("remove - %s", removeArgs);
            case 1:
                Object[] storeArgs = {response};
                AdResponseManager managerOnStore = AdResponseManager.instance;
                return String.format("store - %s", storeArgs);
            case 2:
                Object[] receiveArgs = {response};
                AdResponseManager managerOnReceive = AdResponseManager.instance;
                return String.format("receive - %s", receiveArgs);
            case 3:
                return AdObjectImpl.responseLogMessage(response);
            case 4:
                return AdRequest.responseLogMessage(response);
            case 5:
                return AdResponse.loadedLogMessage(response);
            case 6:
                return AdResponse.expiredLogMessage(response);
            case 7:
                return AdResponse.shownLogMessage(response);
            case 8:
                return AdResponse.destroyedLogMessage(response);
            case 9:
                return AdResponse.retainedLogMessage(response);
            case 10:
                return AdResponse.releasedLogMessage(response);
            case 11:
                return AdResponseAdProcessCallback.loadSuccessLogMessage(response);
            case 12:
                return AdResponseAdProcessCallback.loadFailLogMessage(response);
            case 13:
                return AdResponseAdProcessCallback.shownLogMessage(response);
            case 14:
                return AdResponseAdProcessCallback.showFailLogMessage(response);
            case 15:
                return AdResponseAdProcessCallback.impressionLogMessage(response);
            case 16:
                return AdResponseAdProcessCallback.clickedLogMessage(response);
            case 17:
                return AdResponseAdProcessCallback.closedLogMessage(response);
            // Type 18 and any out-of-range value, negatives included, end up here.
            default:
                return AdResponseAdProcessCallback.expiredLogMessage(response);
        }
    }
}
