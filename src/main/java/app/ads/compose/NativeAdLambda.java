/*
 * Packs the captured values of several one-argument lambdas into one Function1 and picks the body
 * by mode each time invoke runs. Modes 0 and 1 pass the stored NativeType, text and flag, together
 * with the call's argument, to ComposeNativeAdViewKt.c or ComposeNativeAdViewKt.a and return their
 * result. Mode 2 treats the argument as a SemanticsPropertyReceiver and sets two accessibility
 * actions built from the stored pager state and coroutine scope.
 */
package app.ads.compose;

import android.content.Context;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.j;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.github.cyvirel.ads.compose.ComposeNativeAdViewKt;
import com.github.cyvirel.ads.natives.NativeAdContainerView;
import com.github.cyvirel.ads.natives.NativeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

public final class NativeAdLambda implements Function1 {
    // Selects which lambda body invoke runs.
    public final int mode;
    /**
     * Holds a NativeType in modes 0 and 1 and a PagerState in mode 2; invoke casts it according to
     * mode, as it does extra.
     */
    public final Object target;
    public final Object extra;
    public final boolean enabled;

    /**
     * Any mode other than 0 or 1 falls into invoke's default branch, which casts target to
     * PagerState, so this constructor needs mode 0 or 1.
     */
    public NativeAdLambda(NativeType nativeType, String text, boolean enabled, int mode) {
        this.mode = mode;
        this.target = nativeType;
        this.extra = text;
        this.enabled = enabled;
    }

    public NativeAdLambda(boolean enabled, PagerState pagerState, CoroutineScope coroutineScope) {
        this.mode = 2;
        this.enabled = enabled;
        this.target = pagerState;
        this.extra = coroutineScope;
    }

    @Override
    public final Object invoke(Object argument) {
        int mode = this.mode;
        Object extra = this.extra;
        Object target = this.target;
        boolean enabled = this.enabled;
        switch (mode) {
            case 0:
                return ComposeNativeAdViewKt.c((NativeType) target, (String) extra, enabled, (Context) argument);
            case 1:
                return ComposeNativeAdViewKt.a((NativeType) target, (String) extra, enabled, (NativeAdContainerView) argument);
            default:
                PagerState pagerState = (PagerState) target;
                CoroutineScope coroutineScope = (CoroutineScope) extra;
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) argument;
                // The flag picks the action pair: true sets j objects with indices 0 and 1 under
                // SemanticsActions.y and A, false uses indices 2 and 3 under z and B; both paths
                // return Unit.
                if (enabled) {
                    j firstAction = new j(pagerState, coroutineScope, 0);
                    KProperty[] properties = SemanticsPropertiesKt.a;
                    receiver.set(SemanticsActions.y, new AccessibilityAction(null, firstAction));
                    j secondAction = new j(pagerState, coroutineScope, 1);
                    receiver.set(SemanticsActions.A, new AccessibilityAction(null, secondAction));
                } else {
                    j firstAction = new j(pagerState, coroutineScope, 2);
                    KProperty[] properties = SemanticsPropertiesKt.a;
                    receiver.set(SemanticsActions.z, new AccessibilityAction(null, firstAction));
                    j secondAction = new j(pagerState, coroutineScope, 3);
                    receiver.set(SemanticsActions.B, new AccessibilityAction(null, secondAction));
                }
                return Unit.INSTANCE;
        }
    }
}
