/*
 * Supplies one of many unrelated values from a single Function0, chosen by the kind fixed at
 * construction. invoke() switches on kind: some branches build new objects such as a main-thread
 * Handler, a SnapshotStateObserver or a SolidColor, some return the value of a static field or a
 * static call, several return null after reading a static composition-local field, and kind 20
 * throws. Branches that build objects make a new one on every call, so a caller that needs a
 * single instance must keep it. The constructor taking a HandwritingDetectorNode ignores the node
 * and fixes kind at 14.
 */
package app.ads.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ImmLeaksCleaner;
import androidx.activity.compose.LocalActivityResultRegistryOwner;
import androidx.activity.compose.LocalFullyDrawnReporterOwner;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.activity.q;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.text.AutofillHighlightKt;
import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.handwriting.HandwritingDetectorNode;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.retain.ForgetfulRetainedValuesStore;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.unit.IntOffset;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.internal.NavBackStackEntryImpl;
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner;
import androidx.room.TriggerBasedInvalidationTracker;

import com.github.cyvirel.utils.integration.CommonMenuClick;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.random.Random;

/**
 * Provider whose {@link #invoke()} result is selected by {@link #kind}.
 * The unused static field reads make sure the owning classes are initialised.
 */
public final class SwitchProvider implements Function0 {
    /**
     * Selects the branch in invoke(); 0 to 28 have explicit cases and any other value runs the
     * default.
     */
    public final int kind;

    /**
     * The node argument is not stored or read; only kind is set.
     */
    public SwitchProvider(HandwritingDetectorNode node) {
        kind = 14;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Function3 menuClick = CommonMenuClick.menuClickHandler;
                    // A new Handler is built on each call, bound to the main looper, so work
                    // posted to it runs on the main thread whichever thread calls invoke().
                    return new Handler(Looper.getMainLooper());
                }
            case 1:
                {
                    Lazy cleanerLazy = ImmLeaksCleaner.a;
                    ImmLeaksCleaner.Cleaner cleaner;
                    try {
                        // All three InputMethodManager fields must be found for a ValidCleaner; if
                        // any lookup throws NoSuchFieldException the FailedInitialization value is
                        // returned instead. Only that exception is caught, so other reflection
                        // errors propagate to the caller.
                        InputMethodManager.class.getDeclaredField("mServedView").setAccessible(true);
                        InputMethodManager.class.getDeclaredField("mNextServedView").setAccessible(true);
                        InputMethodManager.class.getDeclaredField("mH").setAccessible(true);
                        cleaner = new ImmLeaksCleaner.ValidCleaner();
                    } catch (NoSuchFieldException e) {
                        cleaner = ImmLeaksCleaner.FailedInitialization.a;
                    }
                    return cleaner;
                }
            case 2:
                return Unit.a;
            case 3:
                {
                    int registryOwnerInit = LocalActivityResultRegistryOwner.a;
                    // Kinds 3, 4, 5, 8, 10, 13, 18, 19, 21 and 24 all return null, and all of them
                    // except 8 first read a static composition-local field.
                    return null;
                }
            case 4:
                {
                    int reporterOwnerInit = LocalFullyDrawnReporterOwner.a;
                    return null;
                }
            case 5:
                {
                    DynamicProvidableCompositionLocal dispatcherOwnerLocal = LocalOnBackPressedDispatcherOwner.a;
                    return null;
                }
            case 6:
                return Random.b.d(2147418112) + 65536;
            case 7:
                {
                    q transitionInit = TransitionKt.a;
                    // The observer is built first because its own field d is the argument to
                    // Snapshot.Companion.d, and the result is stored back on the same observer as
                    // h before it is returned.
                    SnapshotStateObserver observer = new SnapshotStateObserver(new q(6));
                    observer.h = Snapshot.Companion.d(observer.d);
                    return observer;
                }
            case 8:
                return null;
            case 9:
                {
                    DynamicProvidableCompositionLocal highlightLocal = AutofillHighlightKt.a;
                    // Each call creates a new SolidColor from a fixed packed color value.
                    return new SolidColor(ColorKt.b(1308617531));
                }
            case 10:
                {
                    StaticProvidableCompositionLocal basicTextLocal = BasicText_androidKt.a;
                    return null;
                }
            case 11:
                // Kinds 11 and 12 both return an IntOffset built from the packed value 0L, which
                // holds both coordinates at zero.
                return new IntOffset(0L);
            case 12:
                return new IntOffset(0L);
            case 13:
                {
                    DynamicProvidableCompositionLocal contextMenuLocal = TextContextMenuProviderKt.a;
                    return null;
                }
            case 14:
                throw null;
            case 15:
                throw null;
            case 16:
                throw null;
            case 17:
                {
                    StaticProvidableCompositionLocal retainedValuesLocal = LocalRetainedValuesStoreKt.a;
                    // Returns whatever the static field holds, not a newly built store.
                    return ForgetfulRetainedValuesStore.a;
                }
            case 18:
                {
                    StaticProvidableCompositionLocal errorContextLocal = CompositionErrorContextKt.a;
                    return null;
                }
            case 19:
                {
                    StaticProvidableCompositionLocal inspectionTablesLocal = InspectionTablesKt.a;
                    return null;
                }
            case 20:
                {
                    ProvidableCompositionLocal lifecycleOwnerLocal = LocalLifecycleOwnerKt.a;
                    // Kind 20 never returns a value; a caller reaching it always gets an
                    // IllegalStateException naming LocalLifecycleOwner.
                    throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
                }
            case 21:
                {
                    DynamicProvidableCompositionLocal viewModelStoreOwnerLocal = LocalViewModelStoreOwner.a;
                    return null;
                }
            case 22:
                return NavBackStackEntryImpl.c();
            case 23:
                return NavBackStackEntryImpl.b();
            case 24:
                {
                    DynamicProvidableCompositionLocal eventDispatcherOwnerLocal = LocalNavigationEventDispatcherOwner.a;
                    return null;
                }
            case 25:
                // Kinds 25 to 28 and every kind above 28 or below 0 end in a
                // TriggerBasedInvalidationTracker static call, so an out-of-range kind does not
                // fail here.
                return TriggerBasedInvalidationTracker.e();
            case 26:
                return TriggerBasedInvalidationTracker.b();
            case 27:
                return TriggerBasedInvalidationTracker.a();
            case 28:
                return TriggerBasedInvalidationTracker.f();
            default:
                return TriggerBasedInvalidationTracker.d();
        }
    }

    public SwitchProvider(int kind) {
        this.kind = kind;
    }
}
