/*
 * Kotlin zero-argument factory whose mode, fixed at construction, chooses what a deferred value or
 * action produces. Modes 0 and 1 build the traffic-fine city repository and a video repository on
 * the shared RadarDatabase instance. Mode 2 creates, publishes and starts loading a rewarded ad,
 * then returns Unit. Modes 3 to 28 and every other value each return the result of a single static
 * call on a library class.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help;

import android.app.Activity;

import com.github.cyvirel.ads.interstitial.IntersLoadConfig;
import com.github.cyvirel.ads.utils.AdsLoadTag;
import com.github.cyvirel.applovin.AppLovinRewarded;
import com.github.cyvirel.utils.integration.IntersEvent;
import com.github.evvelia.ContextShare;
import com.bridatro.maps.gpslocation.apps.data.database.RadarDatabase;
import com.bridatro.maps.gpslocation.apps.data.database.dao.VideoDao;
import com.bridatro.maps.gpslocation.apps.data.database.mapper.VideoMapper;
import com.bridatro.maps.gpslocation.apps.data.generic_api.GenericAPIConfig;
import com.bridatro.maps.gpslocation.apps.data.model.Video;
import com.bridatro.maps.gpslocation.apps.data.repository.TrafficFineHelpCityRepository;
import com.bridatro.maps.gpslocation.apps.data.repository.VideoRepository;
import com.bridatro.maps.gpslocation.apps.utils.RewardedManager;
import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.ads.core.data.datasource.AppForegroundDurationObserver;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyDependencyFactory implements Function0 {
    public final int mode;

    public LazyDependencyFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return new TrafficFineHelpCityRepository();
            case 1:
                // Configuration for the /videos endpoint with the flag set to false.
                GenericAPIConfig config = new GenericAPIConfig("/videos", false, 2, null);
                RadarDatabase database = RadarDatabase.companion.getInstance();
                // getInstance may return null, and then the repository is built with a null DAO.
                VideoDao videoDao = database != null ? database.videoDao() : null;
                Class cls = Video.class;
                VideoMapper videoMapper = new VideoMapper();
                return new VideoRepository(cls, config, videoDao, videoMapper);
            case 2:
                // Create and preload the rewarded ad when an activity is available
                Object result;
                // Any throw from requireActivity is caught and wrapped in Result.Failure, which
                // maps to a null activity below, so no exception escapes this mode.
                try {
                    result = ContextShare.requireActivity();
                } catch (Throwable th) {
                    result = new Result.Failure(th);
                }
                Activity activity = (Activity) (result instanceof Result.Failure ? null : result);
                if (activity != null) {
                    // The load config names the keys for the zone id and the enabled switch. The
                    // cast is needed because setLoadConfig is declared to return a wider type.
                    AppLovinRewarded appLovinRewarded = (AppLovinRewarded) new AppLovinRewarded(activity).setLoadConfig(new IntersLoadConfig("app_applovin_rewarded_zone_id", "app_rewarded_enabled", null, 4, null));
                    AdsLoadTag adsLoadTag = AdsLoadTag.Rewarded.INSTANCE;
                    appLovinRewarded.adUnitId = adsLoadTag != null ? adsLoadTag.getTag() : null;
                    // The ad is published through the static RewardedManager.rewardedAd field and
                    // replaces any earlier instance.
                    RewardedManager.rewardedAd = appLovinRewarded;
                    // Loading starts as soon as this factory runs, not when the ad is first shown.
                    appLovinRewarded.runIntersEvent(new IntersEvent.Load(null, 63, null, null, null, null), null);
                }
                // Without an activity nothing is created, and the existing rewardedAd is left as
                // it was.
                return Unit.INSTANCE;
            case 3:
                // From mode 3 onward each case only returns what its static call produces, with no
                // extra logic here.
                return WebViewAdPlayer.h();
            case 4:
                return AppForegroundDurationObserver.a();
            case 5:
                return AppForegroundDurationObserver.b();
            case 6:
                return HandleInvocationsFromAdViewer.c();
            case 7:
                return HandleInvocationsFromAdViewer.C();
            case 8:
                return HandleInvocationsFromAdViewer.h();
            case 9:
                return HandleInvocationsFromAdViewer.n();
            case 10:
                return HandleInvocationsFromAdViewer.r();
            case 11:
                return HandleInvocationsFromAdViewer.B();
            case 12:
                return HandleInvocationsFromAdViewer.f();
            case 13:
                return HandleInvocationsFromAdViewer.N();
            case 14:
                return ServiceProvider.j();
            case 15:
                return ServiceProvider.V0();
            case 16:
                return ServiceProvider.h2();
            case 17:
                return ServiceProvider.Y0();
            case 18:
                return ServiceProvider.v2();
            case 19:
                return ServiceProvider.c2();
            case 20:
                return ServiceProvider.t();
            case 21:
                return ServiceProvider.w1();
            case 22:
                return ServiceProvider.R1();
            case 23:
                return ServiceProvider.N1();
            case 24:
                return ServiceProvider.O2();
            case 25:
                return ServiceProvider.q1();
            case 26:
                return ServiceProvider.t2();
            case 27:
                return ServiceProvider.O();
            case 28:
                return ServiceProvider.K1();
            // A mode above 28, or a negative one, falls through to this last call, so an
            // unexpected mode still returns a value instead of failing.
            default:
                return ServiceProvider.G0();
        }
    }
}
