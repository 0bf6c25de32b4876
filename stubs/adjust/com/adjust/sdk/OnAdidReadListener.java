// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android, not served): receives the Adjust device id (adid).
package com.adjust.sdk;

public interface OnAdidReadListener {
    void onAdidRead(String adid);
}
