/*
 * Supplies two nested composable bodies for the licenses screen, chosen by kind. Kind 0 passes
 * LicensesActivityKt.colorScheme to MaterialThemeKt.b, together with a composable lambda that
 * wraps a new kind 1 LicensesContent over the same activity, string id and libs. Kind 1 resolves
 * the title from stringId and renders LicensesScreen with libs and an action object built from the
 * activity.
 */
package app.consent;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.data.daos.ActionCallback0;

import com.github.cyvirel.utils.setting.LicensesActivity;
import com.github.cyvirel.utils.setting.LicensesActivityKt;
import com.mikepenz.aboutlibraries.Libs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LicensesContent implements Function2 {
    public final /* synthetic */ int kind;
    public final LicensesActivity activity;
    public final int stringId;
    public final Libs libs;

    public /* synthetic */ LicensesContent(LicensesActivity activity, int stringId, Libs libs, int i) {
        this.kind = i;
        this.activity = activity;
        this.stringId = stringId;
        this.libs = libs;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        LicensesActivity licensesActivity = this.activity;
        int i = this.stringId;
        Libs libs = this.libs;
        Unit unit = Unit.a;
        // obj2 is unboxed to an int, and its low bits feed the composer.z check in both branches.
        // For example, with 2 the value of intValue & 3 is 2, so the second argument is false,
        // while 3 makes it true.
        int intValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int stability = LicensesActivity.stability;
                if (composer.z(intValue & 1, (intValue & 3) != 2)) {
                    // The nested lambda gets the same three fields, so the title and libraries
                    // shown come from this instance.
                    MaterialThemeKt.b(LicensesActivityKt.colorScheme, null, null, ComposableLambdaKt.c(2111193448, new LicensesContent(licensesActivity, i, libs, 1), composer), composer, 3078);
                } else {
                    composer.k();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                int stability2 = LicensesActivity.stability;
                if (composer2.z(intValue & 1, (intValue & 3) != 2)) {
                    String title = licensesActivity.getString(i);
                    // A new ActionCallback0 is created and handed to composer.A only when
                    // composer.H returns true for the activity or composer.F returns
                    // Composer.Companion.a. Otherwise the object that composer.F returned is
                    // passed on unchanged.
                    boolean H = composer2.H(licensesActivity);
                    Object F = composer2.F();
                    if (H || F == Composer.Companion.a) {
                        F = new ActionCallback0(licensesActivity, 22);
                        composer2.A(F);
                    }
                    LicensesActivityKt.LicensesScreen(title, libs, (Function0) F, composer2, 0);
                } else {
                    composer2.k();
                }
                return unit;
        }
    }
}
