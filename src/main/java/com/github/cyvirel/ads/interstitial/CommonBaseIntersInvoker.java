/*
 * Adapts one of four static CommonBaseInters operations to a Kotlin Function0, with the stored
 * which code picking the operation each time invoke runs. Callers pair an instance with a
 * CommonBaseInters and one code when they need a no-argument callback.
 */
package com.github.cyvirel.ads.interstitial;

import kotlin.jvm.functions.Function0;

public final class CommonBaseIntersInvoker implements Function0 {
    // Selects which CommonBaseInters callback this instance runs.
    public final int which;
    public final CommonBaseInters inters;

    public CommonBaseIntersInvoker(CommonBaseInters commonBaseInters, int i) {
        this.which = i;
        this.inters = commonBaseInters;
    }

    @Override
    public final Object invoke() {
        // Codes 0, 1 and 2 map to the first three operations. Any other value, not just 3, falls
        // through to createFrequencyHelper.
        switch (this.which) {
            case 0:
                return CommonBaseInters.onLoadTimeout(this.inters);
            case 1:
                return CommonBaseInters.createActivityLifecycleCallbacks(this.inters);
            case 2:
                return CommonBaseInters.createIntersEventor(this.inters);
            default:
                return CommonBaseInters.createFrequencyHelper(this.inters);
        }
    }
}
