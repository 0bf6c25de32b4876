/*
 * Serves three roles, chosen by kind. Kind 0 and any kind other than 0 or 1 are composable bodies
 * that pass onRetry and a shared icon composable to IconButtonKt.a. Kind 0 uses the icon from the
 * licenses screen and the others use the one from the debug overlay. Kind 1 sets up a no-internet
 * dialog from its view binding. It makes the dialog non-cancelable, detects the design group
 * through GroupManager's static fields, styles the retry button, icon and description for that
 * group, and wires the retry and close clicks. Detection runs only on a kind 1 call that finds
 * GroupManager.initialized false.
 */
package app.consent;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.navigation.e;

import com.github.cyvirel.base.dialog.view.MultiActionClickListener;
import com.github.cyvirel.base.dialog.view.NoInternetDialog;
import com.github.cyvirel.base.utils.GroupManager;
import com.github.cyvirel.base.utils.GroupName;
import com.github.cyvirel.utils.R;
import com.github.cyvirel.utils.databinding.AdhUtilsDialogNoInternetBinding;
import com.github.cyvirel.utils.debug.ComposableSingletons$DebugOverlayScreenKt;
import com.github.cyvirel.utils.extensions.ClickListenersKt;
import com.github.cyvirel.utils.setting.ComposableSingletons$LicensesActivityKt;
import com.github.cyvirel.utils.setting.LicensesActivityKt;

import io.bidmachine.media3.extractor.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoInternetDialogHandler implements Function2 {
    public final /* synthetic */ int kind;
    public final Function0 onRetry;

    public /* synthetic */ NoInternetDialogHandler(int i, Function0 function0) {
        this.kind = i;
        this.onRetry = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.a;
        Function0 onRetry = this.onRetry;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                ColorScheme colorScheme = LicensesActivityKt.colorScheme;
                if (composer.z(intValue & 1, (intValue & 3) != 2)) {
                    IconButtonKt.a(onRetry, null, false, null, null, ComposableSingletons$LicensesActivityKt.iconContent, composer, 1572864, 62);
                } else {
                    composer.k();
                }
                return unit;
            case 1:
                AdhUtilsDialogNoInternetBinding binding = (AdhUtilsDialogNoInternetBinding) obj;
                Dialog dialog = (Dialog) obj2;
                int stability = NoInternetDialog.stability;
                // With setCancelable(false), the back key does not cancel the dialog, and the
                // buttons wired below stay the way to close it.
                dialog.setCancelable(false);
                // Detect the design group once from the marker classes present on the classpath.
                if (!GroupManager.initialized) {
                    // The flag is set before the class checks, so detection is not repeated even
                    // when no marker class is found, and currentGroup then keeps its earlier
                    // value.
                    GroupManager.initialized = true;
                    GroupName detectedGroup;
                    // Markers are checked in a fixed order and the first one found wins. If both
                    // the bilgebulut and shandy markers were present, BILGEBULUT would be chosen.
                    if (GroupManager.isClassAvailable("com.github.cyvirel.design.bilgebulut.DesignMarker")) {
                        detectedGroup = GroupName.BILGEBULUT;
                    } else if (GroupManager.isClassAvailable("com.github.cyvirel.design.shandy.DesignMarker")) {
                        detectedGroup = GroupName.SHANDY;
                    } else if (GroupManager.isClassAvailable("com.github.cyvirel.design.mortosbaa.DesignMarker")) {
                        detectedGroup = GroupName.MORTOSBAA;
                    } else if (GroupManager.isClassAvailable("com.github.cyvirel.design.kafadengi.DesignMarker")) {
                        detectedGroup = GroupName.KAFADENGI;
                    } else {
                        detectedGroup = null;
                    }
                    if (detectedGroup != null) {
                        GroupManager.currentGroup = detectedGroup;
                    }
                }
                GroupName currentGroup = GroupManager.currentGroup;
                Context context = binding.getRoot().getContext();
                // Button color, icon color, description text, retry text.
                Integer[] style;
                // Each group uses one color resource for both the button and the icon, plus its
                // own pair of strings.
                switch (currentGroup) {
                    case BILGEBULUT:
                        style = new Integer[]{R.color.adh_color_red, R.color.adh_color_red, R.string.adh_bilgebulut_no_internet_desc, R.string.adh_bilgebulut_no_internet_retry};
                        break;
                    case SHANDY:
                        style = new Integer[]{R.color.adh_color_purple, R.color.adh_color_purple, R.string.adh_shandy_no_internet_desc, R.string.adh_shandy_no_internet_retry};
                        break;
                    case MORTOSBAA:
                        style = new Integer[]{R.color.adh_color_orange, R.color.adh_color_orange, R.string.adh_mortosbaa_no_internet_desc, R.string.adh_mortosbaa_no_internet_retry};
                        break;
                    case KAFADENGI:
                        style = new Integer[]{R.color.adh_color_black, R.color.adh_color_black, R.string.adh_kafadengi_no_internet_desc, R.string.adh_kafadengi_no_internet_retry};
                        break;
                    default:
                        // A group outside the four listed calls a_2.e() and returns null instead
                        // of Unit, so the binding gets no styling and no click listeners.
                        a_2.e();
                        return null;
                }
                int buttonColorRes = style[0].intValue();
                int iconColorRes = style[1].intValue();
                int descriptionRes = style[2].intValue();
                int retryTextRes = style[3].intValue();
                // Resource ids are turned into color ints through the binding root's context,
                // because ColorStateList.valueOf takes a color value, not a resource id.
                int buttonColor = context.getColor(buttonColorRes);
                int iconColor = context.getColor(iconColorRes);
                binding.btnRetry.setBackgroundTintList(ColorStateList.valueOf(buttonColor));
                binding.btnRetry.setText(retryTextRes);
                binding.ivIcon.setImageTintList(ColorStateList.valueOf(iconColor));
                binding.tvDescription.setText(descriptionRes);
                TextView btnRetry = binding.btnRetry;
                // Retry gets a kind 0 MultiActionClickListener given both onRetry and the dialog,
                // while close gets a listener built from the dialog alone.
                ClickListenersKt.setClickListener(btnRetry, new MultiActionClickListener(0, onRetry, dialog), null);
                ImageButton btnClose = binding.btnClose;
                ClickListenersKt.setClickListener(btnClose, new e(dialog, 3), null);
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.z(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Same call as kind 0, except that the icon composable comes from the debug
                    // overlay's singletons.
                    IconButtonKt.a(onRetry, null, false, null, null, ComposableSingletons$DebugOverlayScreenKt.iconContent, composer2, 1572864, 62);
                } else {
                    composer2.k();
                }
                return unit;
        }
    }
}
