/*
 * Renders a SwitchKt.Switch with the captured checked value and change callback whenever invoked,
 * unless the composer is skipping.
 */
package com.github.cyvirel.utils.debug;

import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchContentLambda implements Function2<Composer, Integer, Unit> {
    // Every variant renders the same switch.
    public final int variant;
    public final boolean checked;
    public final Function1<? super Boolean, Unit> onCheckedChange;

    public SwitchContentLambda(boolean checked, Function1<? super Boolean, Unit> onCheckedChange, int variant) {
        this.variant = variant;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // With num & 3 equal to 2 (for example num 2 or 6) and a skipping composer, the switch is
        // skipped via skipToGroupEnd. Num 3, or any pass where getSkipping() is false, renders it.
        if ((num.intValue() & 3) != 2 || !composer.getSkipping()) {
            SwitchKt.Switch(this.checked, this.onCheckedChange, null, null, false, null, null, composer, 0, 124);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
