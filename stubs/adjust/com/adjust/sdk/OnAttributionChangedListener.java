// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android, not served): told when the attribution is set or changes.
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
