// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android, not served): payload helper.
package com.adjust.sdk;

import java.util.Map;

public final class Util {
    private Util() {}

    /** Adjust's uninstall-detection push carries {"adjust_purpose": "uninstall detection"}. */
    public static boolean isAdjustUninstallDetectionPayload(Map<String, String> payload) {
        if (payload == null) return false;
        String purpose = payload.get("adjust_purpose");
        return purpose != null && purpose.equals("uninstall detection");
    }
}
