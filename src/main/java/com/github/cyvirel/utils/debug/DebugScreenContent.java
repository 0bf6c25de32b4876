/*
 * Supplies composable content bodies that take a Composer and a changed-flags integer, with kind
 * selecting which one runs. Kind 0 renders DebugOverlayScreen for an activity: it wires two
 * callbacks to the activity's finish and three DebugPanelToggleHandler instances to the premium,
 * ads-testing and logging switches. Kind 1 re-invokes DebugListItemRow, kind 2 draws a button, and
 * other kinds build the top app bar. first and second carry the per-kind inputs, and every path
 * returns Unit.
 */
package com.github.cyvirel.utils.debug;

import androidx.compose.foundation.text.selection.t;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion$Empty$1;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import composables.ClickableComposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import kotlin.text.StringsKt;

public final class DebugScreenContent implements Function2 {
    public final int kind;
    /**
     * Meaning depends on kind: 0 is state and activity, 1 is list item and click callback, 2 is
     * click callback and text, and any other kind is back and close callbacks.
     */
    public final Object first;
    public final Object second;

    /**
     * Fixes kind to 1 for a list-item restart; changed is accepted but not stored.
     */
    public DebugScreenContent(DebugListItem item, Function0 onClick, int changed) {
        this.kind = 1;
        this.first = item;
        this.second = onClick;
    }

    public DebugScreenContent(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // Activity content: the debug overlay screen with its remembered callbacks.
                DebugPanelState state = (DebugPanelState) this.first;
                DebugActivity activity = (DebugActivity) this.second;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // When this check is false, none of the callbacks below are created and only
                // composer.k() runs.
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    boolean activityChanged = composer.H(activity);
                    Object closeRef = composer.F();
                    Composer$Companion$Empty$1 empty = Composer.Companion.a;
                    // A new finish reference is built when composer.H(activity) is true or the
                    // fetched value equals the empty sentinel; otherwise the fetched reference is
                    // reused.
                    if (activityChanged || closeRef == empty) {
                        closeRef = new DebugActivity$onCreate$1$1$1$1(0, activity, DebugActivity.class, "finish",
                                "finish()V", 0);
                        composer.A(closeRef);
                    }
                    Function0 onClose = (Function0) (KFunction) closeRef;
                    boolean activityChangedAgain = composer.H(activity);
                    Object backRef = composer.F();
                    if (activityChangedAgain || backRef == empty) {
                        DebugActivity$onCreate$1$1$2$1 finishRef = new DebugActivity$onCreate$1$1$2$1(0, activity,
                                DebugActivity.class, "finish", "finish()V", 0);
                        composer.A(finishRef);
                        backRef = finishRef;
                    }
                    // Both onClose and onBack end in activity.finish(), so close and back act the
                    // same.
                    Function0 onBack = (Function0) (KFunction) backRef;
                    Object premiumHandler = composer.F();
                    // Unlike the finish references, the toggle handlers are checked against the
                    // sentinel alone, with no composer.H test, so a different state argument by
                    // itself does not create a new handler here.
                    if (premiumHandler == empty) {
                        // Kind 0 of DebugPanelToggleHandler handles debug premium; kinds 1 and 2
                        // below handle ads testing and log capture.
                        premiumHandler = new DebugPanelToggleHandler(state, 0);
                        composer.A(premiumHandler);
                    }
                    Function1 onPremiumChanged = (Function1) premiumHandler;
                    Object adsTestingHandler = composer.F();
                    if (adsTestingHandler == empty) {
                        adsTestingHandler = new DebugPanelToggleHandler(state, 1);
                        composer.A(adsTestingHandler);
                    }
                    Function1 onAdsTestingChanged = (Function1) adsTestingHandler;
                    Object loggingHandler = composer.F();
                    if (loggingHandler == empty) {
                        loggingHandler = new DebugPanelToggleHandler(state, 2);
                        composer.A(loggingHandler);
                    }
                    DebugOverlayScreenKt.DebugOverlayScreen(state, onClose, onBack, onPremiumChanged,
                            onAdsTestingChanged, (Function1) loggingHandler, composer, 224262);
                } else {
                    composer.k();
                }
                return unit;
            }
            case 1: {
                // Recomposition restart of a single list item.
                DebugListItem item = (DebugListItem) this.first;
                Function0 onClick = (Function0) this.second;
                Composer composer = (Composer) composerArg;
                // changedArg is not read here; the row receives RecomposeScopeImplKt.a(1) instead.
                DebugOverlayScreenKt.DebugListItemRow(item, onClick, composer, RecomposeScopeImplKt.a(1));
                return unit;
            }
            case 2: {
                Function0 onClick = (Function0) this.first;
                String text = (String) this.second;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    // text only feeds the enabled argument. The label shown comes from
                    // debugOverlayContent7, not from text.
                    ButtonKt.b(onClick, null, !StringsKt.u(text), null, null, null,
                            ComposableSingletons$DebugOverlayScreenKt.debugOverlayContent7, composer, 805306368, 506);
                } else {
                    composer.k();
                }
                return unit;
            }
            default: {
                // Top app bar with title, navigation icon and actions.
                Function0 onBack = (Function0) this.first;
                Function0 onClose = (Function0) this.second;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    ComposableLambdaImpl title = ComposableLambdaKt.c(1298783037,
                            new androidx.compose.foundation.draganddrop.b((byte) 0, 24), composer);
                    // The navigation icon wraps onBack in a ClickableComposable and the actions
                    // lambda wraps onClose, so the two callbacks sit in separate bar slots.
                    ComposableLambdaImpl navigationIcon = ComposableLambdaKt.c(662228415,
                            new ClickableComposable(2, onBack), composer);
                    ComposableLambdaImpl actions = ComposableLambdaKt.c(-1904618328, new t(onClose, 5), composer);
                    long containerColor = MaterialTheme.a(composer).c;
                    long contentColor = MaterialTheme.a(composer).d;
                    AppBarKt.a(title, null, navigationIcon, actions, 0.0F, null,
                            TopAppBarDefaults.a(containerColor, MaterialTheme.a(composer).d, contentColor,
                                    MaterialTheme.a(composer).d, composer, 34),
                            composer, 3462);
                } else {
                    composer.k();
                }
                return unit;
            }
        }
    }
}
