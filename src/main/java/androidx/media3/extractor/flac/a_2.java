/*
 * One adapter class implements many unrelated callback interfaces, and each instance forwards
 * calls to the single target object it was built with. The int given to the constructor picks a
 * branch in the methods that switch on it; methods without a switch ignore it. Every method casts
 * b_3 to the type its branch expects, so the selector and target must match the interface the
 * instance is later called through, or the cast throws ClassCastException. Both fields are final,
 * so an instance stays bound to one target and one branch.
 */
package androidx.media3.extractor.flac;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.compose.foundation.gestures.e;
import androidx.compose.foundation.layout.i_2;
import androidx.compose.foundation.text.input.internal.v;
import androidx.compose.ui.platform.f_2;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.container.ReorderingSeiMessageQueue;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.ts.SeiReader;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.ads.callbacks.ActionCallback1;
import app.consent.ConsentResultHandler;

import com.selnodex.errors.SelnodexError;
import com.selnodex.utils.ErrorCallback;
import com.applovin.impl.m5;
import com.applovin.impl.sdk.ad.b;
import com.applovin.impl.sdk.d;
import com.github.selnodex.SelnodexManager;
import com.github.cyvirel.utils.setting.ConsentShowResult;
import com.github.cyvirel.utils.setting.ConsentUtils;
import com.github.cyvirel.utils.utilities.LogUtils;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.Network;
import com.google.common.graph.ValueGraph;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import kotlin.Lazy;
import kotlin.jvm.functions.Function2;

public final class a_2 implements BinarySearchSeeker.SeekTimestampConverter, ReorderingSeiMessageQueue.SeiConsumer, SupportSQLiteOpenHelper.Factory, ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener, UserMessagingPlatform.OnConsentFormLoadFailureListener, Function, d.b, OnSuccessListener, ErrorCallback, SynchronizationGuard.CriticalSection, AccessibilityViewCommand, com.google.common.base.Function, Deferred.DeferredHandler, Continuation, SuccessContinuation {
    /**
     * Branch selector, read only by the switch statements; any value not listed in a switch takes
     * that switch's default branch.
     */
    public final int a;
    /**
     * Forwarding target, cast per branch to a FlacStreamMetadata, graph, bottom sheet handle,
     * Context, callback or task as the called method requires.
     */
    public final Object b_3;

    public a_2(Object obj, int i) {
        this.a = i;
        this.b_3 = obj;
    }

    @Override // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public long a(long j) {
        // Converts a seek time in microseconds to a sample index using the stored FLAC metadata.
        FlacStreamMetadata flacStreamMetadata = (FlacStreamMetadata) this.b_3;
        // Multiplies the time by field e before dividing by 1,000,000 to keep integer precision:
        // with j = 2,500,000 and e = 44,100 the product divided down gives 110,250, passed to
        // Util.k with 0 and field j minus one.
        return Util.k((j * flacStreamMetadata.e) / 1000000, 0L, flacStreamMetadata.j - 1);
    }

    @Override // com.google.common.base.Function
    public Object apply(Object obj) {
        // Case 9 and case 18 forward to their targets; every other selector reads an edge value
        // from a ValueGraph.
        switch (this.a) {
            case 9:
                return b.A((com.applovin.impl.sdk.ad.d) this.b_3, (m5) obj);
            case 18:
                return ((Network) this.b_3).l(obj);
            default:
                ValueGraph valueGraph = (ValueGraph) this.b_3;
                EndpointPair endpointPair = (EndpointPair) obj;
                // Looks the value up by the pair's two endpoints a and b.
                Object j = valueGraph.j(endpointPair.a, endpointPair.b);
                // Throws NullPointerException rather than returning null when the graph holds no
                // value for that pair.
                Objects.requireNonNull(j);
                return j;
        }
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean b(View view) {
        // Accessibility command on a bottom sheet drag handle that picks the sheet's next state
        // from its current one.
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.b_3;
        int i = BottomSheetDragHandleView.e;
        if (!bottomSheetDragHandleView.c) {
            // Returning false reports the command as not handled when the handle's flag c is off,
            // and no state change is made.
            return false;
        }
        BottomSheetBehavior bottomSheetBehavior = bottomSheetDragHandleView.a;
        boolean z = bottomSheetBehavior.b;
        int i2 = bottomSheetBehavior.L;
        // Nested choice traced: with L at 3 the call gets 4 if b is true, else 6; with L at 4 it
        // gets 3 if b is true, else 6; with any other L, flag d picks 3 over 4.
        bottomSheetBehavior.e(3 == i2 ? z ? 4 : 6 : 4 == i2 ? z ? 3 : 6 : bottomSheetDragHandleView.d ? 3 : 4);
        return true;
    }

    @Override // androidx.media3.container.ReorderingSeiMessageQueue.SeiConsumer
    public void c(long j, ParsableByteArray parsableByteArray) {
        // Both branches pass the SEI payload and its timestamp to CeaUtil.a; only the output array
        // they hand over differs.
        switch (this.a) {
            case 1:
                // Selector 1 takes the output array from a FragmentedMp4Extractor's field I.
                CeaUtil.a(j, parsableByteArray, ((FragmentedMp4Extractor) this.b_3).I);
                return;
            default:
                // Any other selector takes it from a SeiReader's field b.
                CeaUtil.a(j, parsableByteArray, ((SeiReader) this.b_3).b);
                return;
        }
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Builds the helper from the stored Context, not from any context carried by the incoming
        // configuration.
        Context context = (Context) this.b_3;
        SupportSQLiteOpenHelper.Configuration.Builder builder2 = new SupportSQLiteOpenHelper.Configuration.Builder(context);
        builder2.b = configuration.b;
        SupportSQLiteOpenHelper.Callback callback = configuration.c;
        // Throws NullPointerException here when the configuration has no callback, before a
        // builder is handed on.
        callback.getClass();
        builder2.c = callback;
        // Sets both builder flags d and e to true regardless of the incoming configuration.
        builder2.d = true;
        builder2.e = true;
        // Each call makes a new framework factory and returns the helper it creates.
        return new FrameworkSQLiteOpenHelperFactory().create(builder2.a());
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Work run under the synchronization guard; cases 13 and the default return null, cases 14
        // and 15 return the store's result.
        switch (this.a) {
            case 13:
                ((Uploader) this.b_3).i.a();
                return null;
            case 14:
                return ((ClientHealthMetricsStore) this.b_3).b();
            case 15:
                return ((EventStore) this.b_3).i();
            default:
                WorkInitializer workInitializer = (WorkInitializer) this.b_3;
                // Gets a list of TransportContext from field b's J() and, for each, calls c.b with
                // 1; an empty list does nothing.
                Iterator<TransportContext> it = ((List<TransportContext>) workInitializer.b.J()).iterator();
                while (it.hasNext()) {
                    workInitializer.c.b(it.next(), 1);
                }
                return null;
        }
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        // Hands the provider, once available, to one of four targets picked by selector 20, 21, 26
        // or the default.
        switch (this.a) {
            case 20:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.b_3, provider);
                return;
            case 21:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.b_3, provider);
                return;
            case 26:
                AndroidAppCheckTokenProvider.b((AndroidAppCheckTokenProvider) this.b_3, provider);
                return;
            default:
                AndroidAuthTokenProvider.d((AndroidAuthTokenProvider) this.b_3, provider);
                return;
        }
    }

    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener
    public void onConsentFormLoadFailure(FormError formError) {
        // Reports a failed consent form load to the stored callback as an error result.
        i_2 resultCallback = (i_2) this.b_3;
        Lazy lazy = ConsentUtils.lazyHolder;
        int i = LogUtils.defaultLevel;
        Log.d("ADH_ConsentUtils", f_2.a("google consent: form load failed: ", formError.getMessage()), null);
        String message = formError.getMessage();
        // Falls back to "Unknown error" when the form error has no message, so the result always
        // carries a non-null text.
        if (message == null) {
            message = "Unknown error";
        }
        resultCallback.invoke(new ConsentShowResult.Error(message));
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public void onConsentInfoUpdateFailure(FormError formError) {
        // Selector 5 and the default both pass the FormError on unchanged; only the target's type
        // differs.
        switch (this.a) {
            case 5: {
                ActionCallback1 actionCallback1 = (ActionCallback1) this.b_3;
                Lazy lazy = ConsentUtils.lazyHolder;
                actionCallback1.invoke(formError);
                return;
            }
            default: {
                ConsentResultHandler consentResultHandler = (ConsentResultHandler) this.b_3;
                Lazy lazy = ConsentUtils.lazyHolder;
                consentResultHandler.invoke(formError);
                return;
            }
        }
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        // Both branches run their stored no-argument callback once the consent info update
        // succeeds.
        switch (this.a) {
            case 4: {
                v dispatchLambda = (v) this.b_3;
                Lazy lazy = ConsentUtils.lazyHolder;
                dispatchLambda.invoke();
                return;
            }
            default: {
                e switchingFunction0 = (e) this.b_3;
                Lazy lazy = ConsentUtils.lazyHolder;
                switchingFunction0.invoke();
                return;
            }
        }
    }

    @Override // com.selnodex.utils.ErrorCallback
    public void onResult(SelnodexError selnodexError) {
        // Turns the error callback into a success flag plus a message for the stored two-argument
        // function.
        Function2 function2 = (Function2) this.b_3;
        Lazy lazy = SelnodexManager.userId;
        // A null error means success: the function gets TRUE and a fixed success text.
        if (selnodexError == null) {
            function2.invoke(Boolean.TRUE, "CustomerUserId updated successfully");
            return;
        }
        Boolean bool = Boolean.FALSE;
        String localizedMessage = selnodexError.getLocalizedMessage();
        // On failure, a missing localized message is replaced by "Unknown error" before FALSE is
        // reported.
        if (localizedMessage == null) {
            localizedMessage = "Unknown error";
        }
        function2.invoke(bool, localizedMessage);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        ((androidx.room.d) this.b_3).invoke(obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // Cases 22 to 25 pass the finished task to their helpers; any other selector treats the
        // target as a second Task and passes both to FirebaseRemoteConfig.e.
        switch (this.a) {
            case 22:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) this.b_3, task);
            case 23:
                return Utils.a((CountDownLatch) this.b_3, task);
            case 24:
                return CrashlyticsWorker.d((Runnable) this.b_3, task);
            case 25:
                return CrashlyticsWorker.e((SuccessContinuation) this.b_3, task);
            default:
                return FirebaseRemoteConfig.e((Task) this.b_3, task);
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        // Chains a fetch: the stored fetch response and the incoming config container go to
        // ConfigFetchHandler.b, whose Task becomes the next step.
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.b_3, (ConfigContainer) obj);
    }

    @Override // com.applovin.impl.sdk.d.b
    public void a(d.a_2 data) {
        // Forwards the incoming data together with the stored target to a static method of the
        // same package.
        com.applovin.impl.sdk.e.d((com.applovin.impl.sdk.e) this.b_3, data);
    }
}
