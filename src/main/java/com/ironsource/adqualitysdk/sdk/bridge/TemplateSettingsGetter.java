/*
 * Returns getTemplateSettings() of the AdPayload.AdUnit passed as the first argument; a different
 * type there throws ClassCastException.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.vungle.ads.internal.model.AdPayload;

import java.util.ArrayList;

public final class TemplateSettingsGetter
    implements JsFunction {

    @Override
    public final Object invoke(final ArrayList args,
                               final JsCallback callback) {
        return ((AdPayload.AdUnit) args.get(0)).getTemplateSettings();
    }
}
