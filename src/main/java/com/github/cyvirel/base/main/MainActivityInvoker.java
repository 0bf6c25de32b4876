/*
 * Dispatches zero-argument actions for CommonMainActivity, chosen by the classId set at
 * construction. Ids 0 to 6 forward to static onboarding and transition-to-home handlers on the
 * activity and return their result. Id 7 builds and starts loading an app-open ad, id 8 loads a
 * 120 native ad, and any other id loads a 180 native ad; these three return Unit.
 */
package com.github.cyvirel.base.main;

import com.github.cyvirel.ads.interstitial.IntersLoadConfig;
import com.github.cyvirel.ads.natives.NativeType;
import com.github.cyvirel.ads.utils.AdsLoadTag;
import com.github.cyvirel.applovin.AppLovinAppOpen;
import com.github.cyvirel.applovin.AppLovinNative;
import com.github.cyvirel.utils.integration.IntersEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainActivityInvoker implements Function0 {
    public final int classId;
    public final CommonMainActivity activity;

    public MainActivityInvoker(CommonMainActivity commonMainActivity, int i) {
        this.classId = i;
        this.activity = commonMainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return CommonMainActivity.showOnboardingPaywall(this.activity);
            case 1:
                return CommonMainActivity.showOnboardingInters(this.activity);
            case 2:
                return CommonMainActivity.transitionToHomeAfterScenarioAds(this.activity);
            case 3:
                return CommonMainActivity.transitionToHomeAfterScenario(this.activity);
            case 4:
                return CommonMainActivity.transitionToHomeAfterPaywall(this.activity);
            case 5:
                return CommonMainActivity.launchOnboardingAds(this.activity);
            case 6:
                return CommonMainActivity.transitionToHomeAfterInters(this.activity);
            case 7: {
                CommonMainActivity commonMainActivity = this.activity;
                // setLoadConfig returns a wider type, hence the cast back to AppLovinAppOpen. The
                // trailing null, 4, null arguments follow Kotlin's default-argument calling form:
                // mask 4 is bit 2, so the third parameter takes its default instead of the null
                // passed.
                AppLovinAppOpen appLovinAppOpen = (AppLovinAppOpen) new AppLovinAppOpen(commonMainActivity).setLoadConfig(new IntersLoadConfig("app_applovin_open_zone_id", "on_resume_screen_enabled", null, 4, null));
                AdsLoadTag.AppOpen appOpen = AdsLoadTag.AppOpen.INSTANCE;
                // adUnitId must be set before the load event runs so the load sees it. It stays
                // null if the tag instance is absent.
                appLovinAppOpen.adUnitId = appOpen != null ? appOpen.getTag() : null;
                // Dispatches the LoadResume event with a null second argument, only after the id
                // and config are in place.
                appLovinAppOpen.runIntersEvent(IntersEvent.LoadResume.instance, null);
                return Unit.INSTANCE;
            }
            case 8: {
                CommonMainActivity commonMainActivity = this.activity;
                AppLovinNative appLovinNative = new AppLovinNative(commonMainActivity);
                AdsLoadTag.Native120 native120 = AdsLoadTag.Native120.INSTANCE;
                appLovinNative.adUnitId = native120 != null ? native120.getTag() : null;
                // The builder calls set the remote-config key for the zone id and the enable-flag
                // key, and they must come before load(). NATIVE_120 selects the ad size.
                appLovinNative.withRemoteConfigId("app_applovin_native_120_zone_id").rcEnableKey("app_native_120_enabled").load(NativeType.NATIVE_120);
                return Unit.INSTANCE;
            }
            // Any id other than 0 to 8 lands here and loads the 180 native ad. It mirrors case 8
            // but uses different keys and the NativeLarge tag.
            default: {
                CommonMainActivity commonMainActivity = this.activity;
                AppLovinNative appLovinNative = new AppLovinNative(commonMainActivity);
                AdsLoadTag.NativeLarge nativeLarge = AdsLoadTag.NativeLarge.INSTANCE;
                appLovinNative.adUnitId = nativeLarge != null ? nativeLarge.getTag() : null;
                appLovinNative.withRemoteConfigId("app_applovin_native_180_zone_id").rcEnableKey("app_native_180_enabled").load(NativeType.NATIVE_180);
                return Unit.INSTANCE;
            }
        }
    }
}
