// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android, not served): receives the current attribution.
package com.adjust.sdk;

public interface OnAttributionReadListener {
    void onAttributionRead(AdjustAttribution attribution);
}
