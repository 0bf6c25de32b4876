/*
 * Holds mutable SDK settings with defaults: tracking on, test and verbose modes off, empty
 * identifiers. Fields are plain public fields; only the extras map is a concurrent collection.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.ConcurrentHashMap;

public final class SdkSettings {
    public String sessionId = "";
    /**
     * No default; stays null until assigned.
     */
    public ISAdQualityDeviceIdType deviceIdType;
    public String userId = "";
    public String configPayload = StringFog.decrypt("", "");
    public boolean trackingEnabled = true;
    public String debugLabel = "";
    public boolean testMode = false;
    public final ConcurrentHashMap extras = new ConcurrentHashMap<>();
    public boolean verbose = false;
    public String region = "";

}
