/*
 * Binds OguryReward into the SdkAdapter scheme: it supplies an adapter name and a placement id as
 * strings from StringFog.decrypt, the OguryReward class, and a new SimpleAdLoader on each
 * createLoader call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ogury.ad.OguryReward;

public final class OguryRewardAdapter
    extends SdkAdapter {

    @Override
    public final String getAdapterName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getSdkClass() {
        return OguryReward.class;
    }

    @Override
    public final String getPlacementId() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final AdLoader createLoader() {
        // Each call builds a separate loader, so callers do not share loader state.
        return new SimpleAdLoader(
            StringFog.decrypt("", "")
        );
    }
}
