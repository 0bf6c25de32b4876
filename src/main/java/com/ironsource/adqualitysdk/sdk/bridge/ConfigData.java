/*
 * Holds five settings read from a JSONObject, each under a key returned by StringFog.decrypt; the
 * static block only runs those decrypt calls once when the class loads.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class ConfigData {

    // Results are discarded
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public String name;
    public String type;
    public String value;
    public String url;
    public boolean enabled;

    public ConfigData(final JSONObject json) {
        super();
        // A null json leaves every field at its Java default: the four strings stay null and
        // enabled stays false.
        if (json == null) {
            return;
        }

        // optString and optBoolean do not throw on a missing key: they yield an empty string or
        // false.
        name = json.optString(StringFog.decrypt("", ""));
        type = json.optString(StringFog.decrypt("", ""));
        value = json.optString(StringFog.decrypt("", ""));
        url = json.optString(StringFog.decrypt("", ""));
        enabled = json.optBoolean(StringFog.decrypt("", ""));
    }
}
