/*
 * Wraps one deferred boolean update so it can be posted as a Runnable: a constructor stores a
 * target, the flag and a selector, and run() casts the target to the type its selector expects and
 * hands the flag to it. Selectors 0 through 8 each have their own branch, and any other value
 * falls to the default, which treats the target as a Context. Both constructors fill the same
 * three final fields, differing only in argument order, so an instance's action is fixed once
 * built. Each selector must be paired with a target of the matching type, because a mismatch fails
 * with ClassCastException when run() executes, not at construction.
 */
package app.ads.callbacks;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.navigation.NavController;

import com.airbnb.lottie.LottieCompositionFactory;
import com.applovin.impl.q4;
import com.applovin.impl.s8;
import com.github.cyvirel.base.main.CommonMainActivity;
import com.github.cyvirel.pirimap.databinding.ViewNavigationBinding;
import com.github.cyvirel.pirimap.util.PiriMapLocationAccess;
import com.github.cyvirel.utils.integration.CommonMenuClick;
import com.inmobi.media.kh;
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity;
import com.bridatro.maps.gpslocation.apps.ui.fragments.locationfinder.LocationFinderFragment;
import com.bridatro.maps.gpslocation.apps.ui.fragments.locationfinder.LocationFinderRunnable;
import com.bridatro.maps.gpslocation.apps.utils.RadarUtils;

import io.bidmachine.ads.networks.mraid.MraidBannerAd;
import io.bidmachine.core.Logger;
import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.iab.mraid.MraidView;
import io.bidmachine.iab.mraid.MraidWebView;
import io.bidmachine.iab.mraid.MraidWebViewController;

import java.io.InputStream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Runnable that applies a boolean flag to a target; {@link #kind} selects the action.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Any int is accepted; values outside 0 to 8 take the default branch, so the only requirement
     * is that the target matches the branch it selects.
     */
    public final int kind;

    /**
     * Not checked at construction; only branch 7 wraps its whole body in a try block, so only
     * there is a failure from a wrong or null target caught and logged instead of thrown.
     */
    public final Object target;

    /**
     * Branch 5 turns it into a visibility, and branch 6 uses it to choose between starting
     * location lookup and leaving the screen.
     */
    public final boolean flag;

    /**
     * Target-first constructor; the flag-first constructor below sets the same fields, so the two
     * build equivalent instances.
     */
    public DispatchRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {

        int i = this.kind;
        boolean flag = this.flag;
        Object obj = target;

        switch (i) {
            case 0:
                {
                    // Branch 0 expects a Kotlin one-argument function and calls it with the boxed
                    // flag; the menu click handler read on the next line does not affect the call.
                    Function1 function = (Function1) obj;
                    Function3 menuClick = CommonMenuClick.menuClickHandler;
                    function.invoke(flag);
                    return;
                }

            case 1:
                {
                    // Branches 1 and 8 forward the flag as a skip-silence change to the listener
                    // held by an audio renderer event dispatcher, and differ only in which media3
                    // package the dispatcher and listener come from.
                    AudioRendererEventListener audioRendererEventListener = ((AudioRendererEventListener.EventDispatcher) obj).b;
                    int utilInit = Util.a;
                    audioRendererEventListener.onSkipSilenceEnabledChanged(flag);
                    return;
                }

            case 2:
                // Branches 2, 3 and 4 pass the flag and target straight to static methods, so the
                // target must be an InputStream, a q4 and a WebView respectively.
                LottieCompositionFactory.k(flag, (InputStream) obj);
                return;

            case 3:
                q4.k((q4) obj, flag);
                return;

            case 4:
                s8.d((WebView) obj, flag);
                return;

            case 5:
                {
                    View center = ((ViewNavigationBinding) obj).center;
                    // 0 and 8 are View.VISIBLE and View.GONE, so true shows the center view and
                    // false hides it and removes it from layout.
                    center.setVisibility(flag ? 0 : 8);
                    return;
                }

            case 6:
                {
                    LocationFinderFragment fragment = (LocationFinderFragment) obj;
                    // With a true flag, location work starts only if the activity is usable and
                    // the fragment is not already set up; lacking the listening flag, the listener
                    // or the location manager each counts as not set up.
                    if (flag) {
                        String str = RadarUtils.cachedRouteKey;
                        if (!RadarUtils.isActivityUnusable(fragment.activity)
                                && (!fragment.listening || fragment.locationListener == null || fragment.locationManager == null)) {
                            MainActivity activity = fragment.activity;
                            if (activity != null) {
                                LocationFinderRunnable onAccessGranted = new LocationFinderRunnable(fragment, 0);
                                // If access is already held the fragment proceeds at once;
                                // otherwise the LocationFinderRunnable built above is handed to
                                // the access request.
                                if (PiriMapLocationAccess.hasLocationAccess(activity)) {
                                    fragment.onLocationAccessGranted();
                                } else {
                                    PiriMapLocationAccess.requestLocationAccess(activity, onAccessGranted);
                                }
                            }
                        }
                    } else {
                        // With a false flag the fragment leaves the screen by popping the
                        // navigation back stack, but only while it is added, not detached, and its
                        // activity exposes a nav controller.
                        String str2 = RadarUtils.cachedRouteKey;
                        if (!RadarUtils.isActivityUnusable(fragment.getActivity())) {
                            try {
                                if (fragment.isAdded() && !fragment.isDetached()) {
                                    CommonMainActivity commonMainActivity = fragment.activity;
                                    if (commonMainActivity != null) {
                                        NavController navController = commonMainActivity.getNavController();
                                        if (navController != null) {
                                            navController.popBackStack();
                                        }
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    return;
                }

            case 7:
                {
                    MraidBannerAd ad = (MraidBannerAd) obj;
                    try {
                        MraidView mraidView = ad.b;
                        if (mraidView != null) {
                            MraidAdView adView = mraidView.i;
                            // The flag is stored on the ad view before the web view is touched;
                            // with no controller, adView.e() is called instead of the web view and
                            // controller calls.
                            adView.s = flag;
                            MraidWebViewController controller = adView.p;
                            if (controller != null) {
                                MraidWebView webView = controller.c;
                                if (flag) {
                                    webView.b();
                                } else {
                                    webView.a();
                                }
                                if (controller.d.get()) {
                                    controller.e(flag);
                                }
                            } else {
                                adView.e();
                            }
                        }
                    } catch (Throwable th) {
                        // Any Throwable raised in this branch is logged, not rethrown, so this
                        // branch cannot make run() fail.
                        Logger.i(th);
                    }
                    return;
                }

            case 8:
                {
                    io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener audioRendererEventListener2 = ((io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) obj).b;
                    int utilInit2 = io.bidmachine.media3.common.util.Util.a;
                    audioRendererEventListener2.onSkipSilenceEnabledChanged(flag);
                    return;
                }

            default:
                // Every selector other than 0 through 8, negative values included, lands here, so
                // the target must be a Context.
                kh.a((Context) obj, flag);
                return;
        }
    }


    /**
     * Flag-first argument order; it sets the same fields as the target-first constructor.
     */
    public DispatchRunnable(boolean flag, Object obj, int kind) {

        this.kind = kind;
        this.flag = flag;

        target = obj;

    }


}
