/*
 * Adapts one Function1 type to three behaviours picked by the kind code a. Kind 0 takes a drag
 * delta for the LazyListState in b and adds it to the state's pending scroll h. It then tries to
 * shift the current measure result, and any waiting remeasure target c, in place; when that fails
 * it asks the Remeasurement k to remeasure. Either way the consumed distance then feeds the
 * default prefetch strategy, and the call returns how much of the delta was used. Kind 1 forwards
 * an Integer to the measured item provider, and every other kind places the Placeable held in b.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.layout.ObservableScopeInvalidator;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.saveable.SaverKt$Saver$1;
import androidx.compose.ui.layout.Remeasurement;

// Function1 shared by several lambdas of this package: a selects the body, b is the captured receiver.
public final class h implements kotlin.jvm.functions.Function1 {
    /**
     * 0 means b is a LazyListState and arg a Float delta; 1 means b is the measured item provider
     * and arg an Integer; any other value means b is a Placeable and arg a PlacementScope.
     */
    public final int a;
    public final Object b;

    /**
     * The receiver's type must match the kind, since invoke casts b without checking and fails
     * with ClassCastException on a mismatch.
     */
    public h(Object receiver, int kind) {
        this.a = kind;
        this.b = receiver;
    }

    @Override
    public Object invoke(Object arg) {
        switch (a) {
            case 0:
                androidx.compose.foundation.lazy.LazyListState state = (androidx.compose.foundation.lazy.LazyListState) b;
                androidx.compose.foundation.lazy.LazyListState$prefetchScope$1 prefetchScope = state.q;
                androidx.compose.foundation.lazy.LazyListPrefetchStrategy strategy = state.a;
                boolean isPrefetchEnabled = state.j;
                // The delta is negated on entry and again on return, so the caller gets the
                // consumed amount back in its own sign: an arg of 10 that is fully used becomes
                // -10 here and 10 in the result.
                float it = -((float) arg);
                SaverKt$Saver$1 saver = androidx.compose.foundation.lazy.LazyListState.x;
                // A negative internal delta needs state.b() and a positive one needs state.d();
                // when the needed check is false the whole delta is dropped and the state is left
                // as it was. A zero delta matches neither test and takes the else path.
                if (it < 0.0f && !state.b() || it > 0.0f && !state.d()) {
                    // the list can't scroll any further in this direction
                    it = 0.0f;
                } else {
                    // Entering with more than half a pixel still pending breaks the rule that h is
                    // brought back within 0.5 at the end of each call, so it is reported through
                    // InlineClassHelperKt.c.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        androidx.compose.foundation.internal.InlineClassHelperKt.c("entered drag with non-zero pending scroll");
                    }
                    state.d = true;
                    state.h += it;
                    // Only a pending total above half a pixel is applied; smaller amounts stay in
                    // h and add up over calls, e.g. 0.3 then 0.3 gives 0.6 and triggers a shift on
                    // the second call.
                    if (Math.abs(state.h) > 0.5f) {
                        float pendingScroll = state.h;
                        // The shift works in whole pixels: a pending 2.6 becomes 3.
                        int roundedPendingScroll = Math.round(pendingScroll);
                        // l asks the current measure result, read from the snapshot state f, for a
                        // copy shifted by that many pixels; null means the shift cannot be done
                        // without a full remeasure.
                        androidx.compose.foundation.lazy.LazyListMeasureResult firstPass =
                                ((androidx.compose.foundation.lazy.LazyListMeasureResult) ((SnapshotMutableStateImpl) state.f)
                                        .getValue()).l(roundedPendingScroll, !state.b);
                        androidx.compose.foundation.lazy.LazyListMeasureResult measureResult;
                        if (firstPass != null) {
                            androidx.compose.foundation.lazy.LazyListMeasureResult resolvedTargetRemeasure =
                                    state.c;
                            // When a second result c is waiting to be remeasured it must also
                            // accept the shift; if it can't, the in-place path is dropped for
                            // both, so the two stay in step.
                            if (resolvedTargetRemeasure != null) {
                                androidx.compose.foundation.lazy.LazyListMeasureResult toBeRemeasured =
                                        resolvedTargetRemeasure.l(roundedPendingScroll, true);
                                if (toBeRemeasured != null) {
                                    state.c = toBeRemeasured;
                                    measureResult = firstPass;
                                } else {
                                    measureResult = null;
                                }
                            } else {
                                measureResult = firstPass;
                            }
                        } else {
                            measureResult = null;
                        }
                        if (measureResult != null) {
                            state.g(measureResult, state.b, true);
                            ObservableScopeInvalidator.b(state.v);
                            // The distance actually consumed is what g took out of the pending
                            // value; e.g. pending 2.6 with h left at -0.4 gives 3.0.
                            float scrollDelta = pendingScroll - state.h;
                            // The strategy is cast to DefaultLazyListPrefetchStrategy, so prefetch
                            // with any other strategy type fails with ClassCastException.
                            if (isPrefetchEnabled) {
                                androidx.compose.foundation.lazy.DefaultLazyListPrefetchStrategy defaultStrategy =
                                        (androidx.compose.foundation.lazy.DefaultLazyListPrefetchStrategy) strategy;
                                if (!(measureResult.g().isEmpty())) {
                                    boolean isForward = scrollDelta < 0.0f;
                                    int indexToPrefetch = androidx.compose.foundation.lazy.DefaultLazyListPrefetchStrategy.a(measureResult, isForward);
                                    // The index is used only when it lies in [0, d()) for this
                                    // result; otherwise only e is updated below.
                                    if (indexToPrefetch >= 0 && indexToPrefetch < measureResult.d()) {
                                        // A new index is scheduled only when it differs from the
                                        // one held in a; after a change of direction the old
                                        // handle is cancelled and a reset to -1 first, so the
                                        // handle from the other direction is not kept.
                                        if (indexToPrefetch != defaultStrategy.a) {
                                            if (defaultStrategy.c != isForward) {
                                                defaultStrategy.a = -1;
                                                androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchHandle handle =
                                                        defaultStrategy.b;
                                                if (handle != null) {
                                                    handle.cancel();
                                                }
                                                defaultStrategy.b = null;
                                            }
                                            defaultStrategy.c = isForward;
                                            defaultStrategy.a = indexToPrefetch;
                                            androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchHandle handle2 =
                                                    prefetchScope.a(indexToPrefetch, null);
                                            defaultStrategy.b = handle2;
                                        }
                                        if (isForward) {
                                            androidx.compose.foundation.lazy.LazyListItemInfo lastItem =
                                                    (androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.J(measureResult.g());
                                            int mainAxisItemSpacing = measureResult.e();
                                            // The gap from the last item's far edge (offset + size
                                            // + spacing) to i() is compared with the scroll
                                            // distance; e.g. offset 900, size 100, spacing 8 and
                                            // i() 1000 give 8, which a delta of -20 exceeds, so
                                            // the handle's c() is called.
                                            if (((lastItem.getOffset() + lastItem.getSize()) + mainAxisItemSpacing) - measureResult.i() < (-scrollDelta)) {
                                                androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchHandle handle3 =
                                                        defaultStrategy.b;
                                                if (handle3 != null) {
                                                    handle3.c();
                                                }
                                            }
                                        } else {
                                            androidx.compose.foundation.lazy.LazyListItemInfo firstItem =
                                                    (androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.A(measureResult.g());
                                            // Backward mirror: the distance from the first item's
                                            // offset up to f() is compared with the delta; f() 0
                                            // and offset -30 give 30, which a delta of 40 exceeds,
                                            // so c() is called.
                                            if ((measureResult.f() - firstItem.getOffset()) < scrollDelta) {
                                                androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchHandle handle3 =
                                                        defaultStrategy.b;
                                                if (handle3 != null) {
                                                    handle3.c();
                                                }
                                            }
                                        }
                                    }
                                }
                                // The latest consumed delta is kept in e on every enabled pass,
                                // even when nothing was scheduled.
                                defaultStrategy.e = scrollDelta;
                            }
                        } else {
                            // Fallback when the shift could not be done in place: k's d() is
                            // called if a Remeasurement is attached, and the prefetch below works
                            // from state.j() instead of a fresh result.
                            Remeasurement rem =
                                    state.k;
                            if (rem != null) {
                                rem.d();
                            }
                            float scrollDelta = pendingScroll - state.h;
                            // This prefetch block repeats the one above on the layout info; a
                            // change to one needs the same change in the other.
                            androidx.compose.foundation.lazy.LazyListLayoutInfo layoutInfo =
                                    state.j();
                            if (isPrefetchEnabled) {
                                androidx.compose.foundation.lazy.DefaultLazyListPrefetchStrategy defaultStrategy =
                                        (androidx.compose.foundation.lazy.DefaultLazyListPrefetchStrategy) strategy;
                                if (!(layoutInfo.g().isEmpty())) {
                                    boolean isForward = scrollDelta < 0.0f;
                                    int indexToPrefetch = androidx.compose.foundation.lazy.DefaultLazyListPrefetchStrategy.a(layoutInfo, isForward);
                                    if (indexToPrefetch >= 0 && indexToPrefetch < layoutInfo.d()) {
                                        if (indexToPrefetch != defaultStrategy.a) {
                                            if (defaultStrategy.c != isForward) {
                                                defaultStrategy.a = -1;
                                                androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchHandle handle =
                                                        defaultStrategy.b;
                                                if (handle != null) {
                                                    handle.cancel();
                                                }
                                                defaultStrategy.b = null;
                                            }
                                            defaultStrategy.c = isForward;
                                            defaultStrategy.a = indexToPrefetch;
                                            androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchHandle handle2 =
                                                    prefetchScope.a(indexToPrefetch, null);
                                            defaultStrategy.b = handle2;
                                        }
                                        if (isForward) {
                                            androidx.compose.foundation.lazy.LazyListItemInfo lastItem =
                                                    (androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.J(layoutInfo.g());
                                            int mainAxisItemSpacing = layoutInfo.e();
                                            if (((lastItem.getOffset() + lastItem.getSize()) + mainAxisItemSpacing) - layoutInfo.i() < (-scrollDelta)) {
                                                androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchHandle handle3 =
                                                        defaultStrategy.b;
                                                if (handle3 != null) {
                                                    handle3.c();
                                                }
                                            }
                                        } else {
                                            androidx.compose.foundation.lazy.LazyListItemInfo firstItem =
                                                    (androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.A(layoutInfo.g());
                                            if ((layoutInfo.f() - firstItem.getOffset()) < scrollDelta) {
                                                androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchHandle handle3 =
                                                        defaultStrategy.b;
                                                if (handle3 != null) {
                                                    handle3.c();
                                                }
                                            }
                                        }
                                    }
                                }
                                defaultStrategy.e = scrollDelta;
                            }
                        }
                    }
                    // Whatever is still pending above half a pixel was not used, so it is taken
                    // off the reported amount and h is cleared; e.g. a delta of -10 with -3 left
                    // over reports 7.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        it -= state.h;
                        state.h = 0.0f;
                    }
                }
                return Float.valueOf(-it);
            case 1:
                // Kind 1 hands the index to LazyListMeasuredItemProvider.d with the captured
                // provider and returns its result unchanged.
                return androidx.compose.foundation.lazy.LazyListMeasuredItemProvider.d(
                        (androidx.compose.foundation.lazy.LazyListKt$rememberLazyListMeasurePolicy$1$1$measuredItemProvider$1) b,
                        (java.lang.Integer) arg);
            default:
                // places the captured placeable at the origin
                androidx.compose.ui.layout.Placeable.PlacementScope.t((androidx.compose.ui.layout.Placeable.PlacementScope) arg, (androidx.compose.ui.layout.Placeable) b, 0, 0);
                return kotlin.Unit.a;
        }
    }
}
