/*
 * Handles a PrefetchResultScope: when the callback a is present it visits each index below the
 * scope's b() through scope.a, then invokes a with a new LazyListPrefetchResultScopeImpl. With no
 * callback it does nothing and returns Unit.
 */
package androidx.compose.foundation.lazy;

// Walks the prefetched items of the result scope and then hands a result scope to the callback, if there is one.
public final class j implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 a;
    public final int b;
    public final androidx.compose.foundation.lazy.LazyListMeasureResult c;

    public j(kotlin.jvm.functions.Function1 callback, int itemCount,
             androidx.compose.foundation.lazy.LazyListMeasureResult measureResult) {
        this.a = callback;
        this.b = itemCount;
        this.c = measureResult;
    }

    @Override
    public Object invoke(Object arg) {
        androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchResultScope scope =
                (androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchResultScope) arg;
        kotlin.jvm.functions.Function1 callbackVal = a;
        if (callbackVal != null) {
            int itemIndex = 0;
            // The loop bound comes from the scope's b(), not from the field b.
            int placeablesCount = scope.b();
            while (itemIndex < placeablesCount) {
                // Both orientations make the same a(itemIndex) call, so c only selects the branch.
                if (c.o == androidx.compose.foundation.gestures.Orientation.Vertical) {
                    scope.a(itemIndex);
                } else {
                    scope.a(itemIndex);
                }
                itemIndex++;
            }
            // The callback gets a new scope object, not the arg received here.
            callbackVal.invoke(new androidx.compose.foundation.lazy.LazyListPrefetchResultScopeImpl());
        }
        return kotlin.Unit.a;
    }
}
