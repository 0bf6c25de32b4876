/*
 * Runnable that carries up to four objects and an int task type, so that one class can hold many
 * unrelated deferred jobs. run casts the four slots to the types the selected case needs and acts
 * on them. Most cases only forward the slots to a static method. A few do their work inline:
 * releasing an audio track and winding down shared release state, rescheduling work, scheduling a
 * transport event, building an MRAID view from HTML, and opening a URL. Casts happen only when run
 * executes, so the caller must put the right types in the right slots for the chosen task type.
 */
package androidx.media3.exoplayer.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.exoplayer.analytics.r;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.g1_2;
import com.applovin.impl.h2;
import com.applovin.impl.i2;
import com.applovin.impl.m0;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.r2_2;
import com.applovin.impl.s1;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.x2;
import com.applovin.sdk.AppLovinAd;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.ump.FormError;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.inmobi.media.Ha;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.iab.mraid.MraidPlacementType;
import io.bidmachine.rendering.measurer.HtmlMeasurer;
import io.bidmachine.util.Executable;
import io.bidmachine.util.IntentUtilsKt;
import io.bidmachine.util.ProcessUrlResult;
import io.bidmachine.util.UiUtils;
import io.bidmachine.util.UrlUtilsKt;
import io.bidmachine.util.Utils;
import io.bidmachine.util.UtilsKt;
import io.bidmachine.util.taskmanager.handler.UIHandlerTaskManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class h implements Runnable {
    /**
     * Chooses the case in run. Any value outside 0 to 23 runs the default branch.
     */
    public final /* synthetic */ int a;
    public final /* synthetic */ Object b;
    public final /* synthetic */ Object c;
    public final /* synthetic */ Object d_3;
    public final /* synthetic */ Object e;

    /**
     * Slots are stored untyped and their meaning depends entirely on taskType. A few cases read
     * them in a different order from the one in which they are passed here.
     */
    public h(Object first, Object second, Object third, Object fourth, int taskType) {
        this.a = taskType;
        this.b = first;
        this.c = second;
        this.d_3 = third;
        this.e = fourth;
    }

    @Override
    public final void run() {
        Uri uri = null;
        switch (a) {
            case 0:
                AudioTrack audioTrack = (AudioTrack) this.b;
                AudioSink.Listener listener = (AudioSink.Listener) this.c;
                Handler handler = (Handler) this.d_3;
                AudioSink.AudioTrackConfig audioTrackConfig = (AudioSink.AudioTrackConfig) this.e;
                // The return sits inside the try, so the finally block runs whether flush and
                // release succeed or throw. An exception from either still propagates once the
                // finally block has run.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The listener is told only if one was given and the handler's looper thread
                    // is still alive. A post to a thread whose looper has ended would not be
                    // delivered.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new androidx.activity.e(5, listener, audioTrackConfig));
                    }
                    // Changes the shared l0 under the j0 lock so that concurrent releases see one
                    // consistent value. For example, 2 becomes 1 and k0 is kept, while 1 becomes 0
                    // and k0 is shut down and set to null.
                    synchronized (DefaultAudioSink.j0) {
                        int i = DefaultAudioSink.l0 - 1;
                        DefaultAudioSink.l0 = i;
                        if (i == 0) {
                            DefaultAudioSink.k0.shutdown();
                            DefaultAudioSink.k0 = null;
                        }
                    }
                }
            case 1:
                List list = (List) this.b;
                WorkGenerationalId workGenerationalId = (WorkGenerationalId) this.c;
                Configuration configuration = (Configuration) this.d_3;
                WorkDatabase workDatabase = (WorkDatabase) this.e;
                String str = Schedulers.a;
                // Every scheduler in the list is called with the id's a before Schedulers.b
                // receives that same list together with the configuration and the database.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((Scheduler) it.next()).b(workGenerationalId.a);
                }
                Schedulers.b(configuration, workDatabase, list);
                return;
            case 2:
                // This case and the other one-line cases only cast the slots and forward them to a
                // static method. A slot of the wrong type throws ClassCastException when the task
                // runs, not when it is constructed.
                ViewOnClickListener.a((JSONObject) this.b, (String) this.c, (ViewOnClickListener) this.d_3, (String) this.e);
                return;
            case 3:
                g1_2.c((g1_2) this.b, (AppLovinNativeAdImpl) this.c, (Activity) this.d_3, (Uri) this.e);
                return;
            case 4:
                g1_2.d((g1_2) this.b, (com.applovin.impl.adview.a_2) this.c, (Activity) this.d_3, (Uri) this.e);
                return;
            case 5:
                i2.a((i2) this.b, (String) this.c, (h2) this.d_3, (JSONObject) this.e);
                return;
            case 6:
                com.applovin.impl.j.a((com.applovin.impl.j) this.b, (com.applovin.impl.j.b) this.c, (String) this.d_3, (String) this.e);
                return;
            case 7:
                MaxFullscreenAdImpl.r((MaxFullscreenAdImpl) this.b, (Activity) this.c, (Context) this.d_3, (com.applovin.impl.i_2) this.e);
                return;
            case 8:
                MaxFullscreenAdImpl.m((MaxFullscreenAdImpl) this.b, (String) this.c, (String) this.d_3, (Activity) this.e);
                return;
            case 9:
                // Slots are passed in the order third, fourth, first, second, so the caller must
                // fill the constructor arguments to match that layout.
                com.applovin.impl.privacy.cmp.a_2.f((m0) this.d_3, (com.applovin.impl.privacy.cmp.a_2.a_3) this.e, (com.applovin.impl.privacy.cmp.a_2) this.b, (FormError) this.c);
                return;
            case 10:
                // Slot order here is first, third, fourth, second.
                r2_2.c((r2_2) this.b, (Activity) this.d_3, (AppLovinFullscreenAdViewObserver) this.e, (ViewGroup) this.c);
                return;
            case 11:
                s1.e((s1) this.b, (String) this.c, (String) this.d_3, (Throwable) this.e);
                return;
            case 12:
                EventServiceImpl.b((EventServiceImpl) this.b, (String) this.c, (Map) this.d_3, (Map) this.e);
                return;
            case 13:
                com.applovin.impl.sdk.d.b((com.applovin.impl.sdk.d) this.b, (File) this.c, (com.applovin.impl.sdk.d.c_2) this.d_3, (com.applovin.impl.sdk.d.a_2) this.e);
                return;
            case 14:
                ImageViewUtils.c((String) this.b, (com.applovin.impl.sdk.l) this.c, (ImageView) this.d_3, (Uri) this.e);
                return;
            case 15:
                x2.q((AppLovinAdViewEventListener) this.b, (AppLovinAd) this.c, (AppLovinAdView) this.d_3, (AppLovinAdViewDisplayErrorCode) this.e);
                return;
            case 16:
                InAppPurchaseBillingClientWrapperV2V4.c((InAppPurchaseBillingClientWrapperV2V4) this.b, (Runnable) this.c, (InAppPurchaseUtils.IAPProductType) this.d_3, (List) this.e);
                return;
            case 17:
                InAppPurchaseBillingClientWrapperV5V7.b((InAppPurchaseBillingClientWrapperV5V7) this.b, (Runnable) this.c, (InAppPurchaseUtils.IAPProductType) this.d_3, (List) this.e);
                return;
            case 18:
                UserMetadata.c((UserMetadata) this.b, (String) this.c, (Map) this.d_3, (List) this.e);
                return;
            case 19:
                DefaultScheduler defaultScheduler = (DefaultScheduler) this.b;
                TransportContext transportContext = (TransportContext) this.c;
                TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback) this.d_3;
                EventInternal eventInternal = (EventInternal) this.e;
                Logger logger = DefaultScheduler.f;
                try {
                    // The backend is looked up in the scheduler's c by the context's b name.
                    TransportBackend transportBackend = defaultScheduler.c.get(transportContext.b());
                    // A missing backend is logged and reported to the callback as an
                    // IllegalArgumentException that names it, and nothing is queued.
                    if (transportBackend == null) {
                        String str2 = "Transport backend '" + transportContext.b() + "' is not registered";
                        logger.warning(str2);
                        transportScheduleCallback.c(new IllegalArgumentException(str2));
                        return;
                    }
                    // The event returned by the backend's a is the one that gets queued, not the
                    // original event.
                    EventInternal decoratedEvent = transportBackend.a(eventInternal);
                    defaultScheduler.e.d(new r(defaultScheduler, transportContext, decoratedEvent, 13));
                    // Success is reported to the callback as soon as e.d returns without throwing.
                    transportScheduleCallback.c(null);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    transportScheduleCallback.c(e);
                    return;
                }
            case 20:
                AudioTrack audioTrack2 = (AudioTrack) this.b;
                io.bidmachine.media3.exoplayer.audio.AudioSink.Listener listener2 = (io.bidmachine.media3.exoplayer.audio.AudioSink.Listener) this.c;
                Handler handler2 = (Handler) this.d_3;
                io.bidmachine.media3.exoplayer.audio.AudioSink.AudioTrackConfig audioTrackConfig2 = (io.bidmachine.media3.exoplayer.audio.AudioSink.AudioTrackConfig) this.e;
                // Same release sequence as case 0, but using the second package's listener and
                // config types and its own lock, counter and k0.
                try {
                    audioTrack2.flush();
                    audioTrack2.release();
                    return;
                } finally {
                    if (listener2 != null && handler2.getLooper().getThread().isAlive()) {
                        handler2.post(new io.bidmachine.media3.exoplayer.analytics.i_2(5, listener2, audioTrackConfig2));
                    }
                    synchronized (io.bidmachine.media3.exoplayer.audio.DefaultAudioSink.j0) {
                        int i2 = io.bidmachine.media3.exoplayer.audio.DefaultAudioSink.l0 - 1;
                        io.bidmachine.media3.exoplayer.audio.DefaultAudioSink.l0 = i2;
                        if (i2 == 0) {
                            io.bidmachine.media3.exoplayer.audio.DefaultAudioSink.k0.shutdown();
                            io.bidmachine.media3.exoplayer.audio.DefaultAudioSink.k0 = null;
                        }
                    }
                }
            case 21:
                io.bidmachine.rendering.internal.adform.html.a_2 htmlAdForm = (io.bidmachine.rendering.internal.adform.html.a_2) this.b;
                MraidPlacementType placementType = (MraidPlacementType) this.c;
                String baseUrl = (String) this.d_3;
                String html = (String) this.e;
                int i4 = io.bidmachine.rendering.internal.adform.html.a_2.u;
                HtmlMeasurer measurer = htmlAdForm.r;
                // Building the view, loading the HTML and attaching the measurer share one try.
                // Any Throwable is sent to k.b and converted for v instead of escaping, and t is
                // assigned only after every step has succeeded.
                try {
                    MraidAdView mraidAdView = new MraidAdView(htmlAdForm.h, placementType, baseUrl, null, htmlAdForm.u(), 1000L, htmlAdForm.s,
                            new io.bidmachine.rendering.internal.adform.html.b(htmlAdForm, htmlAdForm.f, htmlAdForm.a, measurer));
                    mraidAdView.g(html);
                    // The measurer is optional. When present, it receives the view's WebView only
                    // after g has been called with the HTML.
                    if (measurer != null) {
                        measurer.w0(mraidAdView.getWebView());
                    }
                    htmlAdForm.t = mraidAdView;
                } catch (Throwable th2) {
                    io.bidmachine.rendering.internal.k.b(th2);
                    htmlAdForm.v(io.bidmachine.rendering.model.Error.Companion.a(th2));
                }
                return;
            case 22:
                // The d result is reported on every path that opens nothing. The c result is
                // reported only after startActivity returns.
                ProcessUrlResult processUrlResult = ProcessUrlResult.d;
                io.bidmachine.rendering.internal.h urlOpener = (io.bidmachine.rendering.internal.h) this.b;
                Context context = (Context) this.c;
                Uri uri2 = (Uri) this.d_3;
                Executable executable = (Executable) this.e;
                urlOpener.getClass();
                String url = uri2.toString();
                if (url == null || url.length() == 0) {
                    executable.execute(processUrlResult);
                    return;
                }
                // The application context is used only on the non-lraw paths. The final
                // ACTION_VIEW intent is started from the original context.
                Context applicationContext = context.getApplicationContext();
                applicationContext.getClass();
                // The URL produced by Utils.c is what the non-lraw paths open. A null or empty
                // result ends the task with d.
                String resolvedUrl = Utils.c(url);
                if (resolvedUrl == null || resolvedUrl.length() == 0) {
                    executable.execute(processUrlResult);
                    return;
                }
                Uri resolvedUri = null;
                // A parse failure is swallowed and leaves resolvedUri null, which yields an empty
                // option set rather than an error.
                try {
                    resolvedUri = UrlUtilsKt.b(resolvedUrl);
                } catch (Throwable unused) {
                }
                // Non-blank "_"-separated values of the "bmcp" query parameter
                Set params;
                if (resolvedUri == null) {
                    params = EmptySet.a;
                } else {
                    String queryParameter = resolvedUri.getQueryParameter("bmcp");
                    // For bmcp=lraw__rcp the split gives "lraw", "" and "rcp". The blank part is
                    // dropped, so the set is {lraw, rcp}. A missing parameter splits "" into one
                    // blank part, which gives an empty set.
                    Iterable parts = StringsKt.J(queryParameter == null ? "" : queryParameter, new String[]{"_"}, 0, 6);
                    ArrayList nonBlankParts = new ArrayList<>();
                    for (Object part : parts) {
                        if (!StringsKt.u((String) part)) {
                            nonBlankParts.add(part);
                        }
                    }
                    params = CollectionsKt.s0(nonBlankParts);
                }
                // Without lraw, the resolved URL is handed off and the task returns here.
                // Everything after this block, which opens the original url instead, runs only
                // when lraw is present.
                if (!params.contains("lraw")) {
                    // UtilsKt.f on the resolved URL chooses between two paths. One passes an
                    // intent from IntentUtilsKt.b to UiUtils.b, and the other runs a separate task
                    // on a new single-thread executor. executable goes along on both paths, and
                    // this method reports nothing itself.
                    if (!UtilsKt.f(resolvedUrl)) {
                        UIHandlerTaskManager uIHandlerTaskManager = UiUtils.a;
                        UiUtils.b(IntentUtilsKt.b(applicationContext, resolvedUrl), executable);
                        return;
                    } else {
                        Executors.newSingleThreadExecutor().execute(new com.facebook.appevents.iap.b(applicationContext, resolvedUrl, executable, 21));
                        return;
                    }
                }
                // With rcp, the bmcp parameter is stripped from the original url before opening
                // it. If url does not parse, it is opened as it was.
                if (params.contains("rcp")) {
                    Uri cleanedUri;
                    try {
                        cleanedUri = UrlUtilsKt.b(url);
                    } catch (Throwable unused2) {
                        cleanedUri = null;
                    }
                    if (cleanedUri != null) {
                        // The removed-name list always holds the single entry bmcp, so the isEmpty
                        // check never skips the rebuild.
                        Collection removedParams = (Collection) ArraysKt.V(new String[]{"bmcp"});
                        if (!removedParams.isEmpty()) {
                            // The builder starts with an empty query, and UrlUtilsKt.a refills it
                            // from cleanedUri using the removed-name list.
                            Uri.Builder clearQuery = cleanedUri.buildUpon().clearQuery();
                            clearQuery.getClass();
                            UrlUtilsKt.a(clearQuery, cleanedUri, removedParams);
                            cleanedUri = clearQuery.build();
                            cleanedUri.getClass();
                        }
                        url = cleanedUri.toString();
                        url.getClass();
                    }
                }
                // uri is the variable initialised to null at the top of run. A parse failure
                // therefore leaves it null, and the task ends with d.
                try {
                    uri = UrlUtilsKt.b(url);
                } catch (Throwable unused3) {
                }
                if (uri == null) {
                    executable.execute(processUrlResult);
                    return;
                }
                Object result;
                // A Throwable from startActivity is kept as a Result.Failure rather than thrown.
                // Result.a then returns it, so d is reported in place of c.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required when starting an
                    // activity from a context that may not be an Activity.
                    intent.setFlags(268435456);
                    context.startActivity(intent);
                    executable.execute(ProcessUrlResult.c);
                    result = Unit.a;
                } catch (Throwable th) {
                    result = new Result.Failure(th);
                }
                if (Result.a(result) != null) {
                    executable.execute(processUrlResult);
                }
                return;
            case 23:
                Ha.a((Ha) this.b, (String) this.c, (String) this.d_3, (String) this.e);
                return;
            // Any task type not listed above, negatives included, runs this branch.
            default:
                InMobiSdk.a((Context) this.b, (SdkInitializationListener) this.c, (String) this.d_3, (JSONObject) this.e);
                return;
        }
    }
}
