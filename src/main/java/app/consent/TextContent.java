/*
 * Composable bodies that render the stored text through TextKt.d, with the variant chosen by kind.
 * Kinds 0 and 1, and any kind other than 0, 1 or 2, make the same call with only the text and the
 * composer set. Kind 2 shows an em dash in place of the text when StringsKt.u returns true for it.
 * It also passes 3 as an extra integer argument and adds a value read from MaterialTheme.c for the
 * composer.
 */
package app.consent;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;

import com.github.cyvirel.utils.setting.LicensesActivityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class TextContent implements Function2 {
    public final /* synthetic */ int kind;
    public final String text;

    public /* synthetic */ TextContent(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str = this.text;
        Unit unit = Unit.a;
        // obj2 is cast to Integer and unboxed before the switch, so a null second argument throws
        // NullPointerException for every kind.
        int intValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ColorScheme colorScheme = LicensesActivityKt.colorScheme;
                // In each branch the guard takes bit 0 of intValue as its first argument, and true
                // as its second unless the low two bits equal 2. When composer.z returns false,
                // only composer.k() runs.
                if (composer.z(intValue & 1, (intValue & 3) != 2)) {
                    TextKt.d(str, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.k();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if (composer2.z(intValue & 1, (intValue & 3) != 2)) {
                    TextKt.d(str, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                } else {
                    composer2.k();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                if (composer3.z(intValue & 1, (intValue & 3) != 2)) {
                    // This is the only branch that changes the text: when StringsKt.u(str) is
                    // false, str is passed through unchanged.
                    TextKt.d(StringsKt.u(str) ? "—" : str, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 3, 0, null, MaterialTheme.c(composer3).l, composer3, 0, 24576, 114686);
                } else {
                    composer3.k();
                }
                return unit;
            default:
                Composer composer4 = (Composer) obj;
                if (composer4.z(intValue & 1, (intValue & 3) != 2)) {
                    TextKt.d(str, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 262142);
                } else {
                    composer4.k();
                }
                return unit;
        }
    }
}
