/*
 * Wraps one of two PullInLoader actions as a Kotlin no-argument function, chosen by the kind set
 * at construction.
 */
package loaders;

import com.github.cyvirel.utils.dotsloader.loaders.PullInLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoaderAction implements Function0 {
    public final int kind;
    public final PullInLoader loader;

    public LoaderAction(PullInLoader pullInLoader, int i) {
        this.kind = i;
        this.loader = pullInLoader;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        PullInLoader pullInLoader = this.loader;
        // Kind 0 runs the static onStartAction with the loader. Every other value, negatives
        // included, runs the loader's onEndAction, and both paths return Unit.
        switch (i) {
            case 0:
                PullInLoader.onStartAction(pullInLoader);
                return unit;
            default:
                pullInLoader.onEndAction();
                return unit;
        }
    }
}
