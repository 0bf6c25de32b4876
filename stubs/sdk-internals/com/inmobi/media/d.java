// Stands in for an internal helper of the InMobi SDK, com.inmobi.media.d (the InMobi SDK is served by no
// reachable registry): only the static step the R8-merged androidx.navigation.internal.b (its default case)
// calls: it runs the deferred block it is given and hands back the block's result.
package com.inmobi.media;

import kotlin.jvm.functions.Function0;

public final class d {
    private d() {
    }

    public static Object b(Function0 block) {
        return block.invoke();
    }
}
