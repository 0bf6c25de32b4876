/*
 * Supplies composable content for a click action chosen by kind. invoke checks the kind, then
 * emits a Material3 IconButton that runs onClick on a tap and draws the shared BACK_ARROW lambda
 * inside it, which paints the back arrow drawable as an Icon. Both lambdas skip their work when
 * the change mask reports nothing changed and the composer is skipping.
 */
package composables;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.github.cyvirel.utils.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambdas over one click action, chosen by kind. Kind 2 is the debug panel's navigation
 * icon: an icon button with the back arrow that runs the action. No other kind is used.
 */
public final class ClickableComposable implements Function2<Composer, Integer, Unit> {
    /** The back arrow drawn inside the button. */
    private static final ComposableLambda BACK_ARROW = ComposableLambdaKt.composableLambdaInstance(-1425512407, false,
            (Function2<Composer, Integer, Unit>) (composer, changedArg) -> {
                int changed = changedArg;
                // A value of 2 in the low two bits means the caller reports no change; the icon is
                // skipped only if the composer is skipping too.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(R.drawable.adh_ic_arrow_back, composer, 0),
                            null, "Back", null, composer, 384, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            });

    public final int kind;
    public final Function0<Unit> onClick;

    public ClickableComposable(int kind, Function0<Unit> onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedArg) {
        int changed = changedArg;
        // Any other kind throws before anything is composed, and the message carries the kind's
        // number.
        if (this.kind != 2) {
            throw new IllegalStateException("ClickableComposable kind " + this.kind);
        }
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            IconButtonKt.IconButton(this.onClick, null, false, null, null, (Function2) BACK_ARROW, composer, 196608, 30);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
