/*
 * One click listener for several settings rows, with the row chosen by the action code given at
 * construction. Action 0 shares a store link through a chooser and logs an analytics event. Action
 * 1 shows the rate dialog, and action 2 opens the licenses screen. Any other value shows the
 * check-update dialog once the context is ready. Contexts come from
 * ContextShare.getCurrentContext() except where the fragment's activity is required.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.github.cyvirel.utils.event.FirebaseUtils;
import com.github.cyvirel.utils.integration.CommonMenuClick;
import com.github.cyvirel.utils.setting.LicensesActivity;
import com.github.evvelia.ContextShare;
import com.bridatro.maps.gpslocation.apps.R;
import com.bridatro.maps.gpslocation.apps.ui.dialogs.AppRateDialog;
import com.bridatro.maps.gpslocation.apps.ui.dialogs.CheckUpdateDialog;
import com.github.cyvirel.utils.utilities.NavigationUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int action;

    public SettingsClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                String shareMessage = fragment.getString(R.string.share_text);
                // The link is built from the running package name, so it follows whatever package
                // the app is installed as.
                String storeLink = "https://play.google.com/store/apps/details?id=" + ContextShare.getCurrentContext().getPackageName();
                Context context = ContextShare.getCurrentContext();
                String shareText = shareMessage + "\n" + storeLink;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                // The chooser title reuses the same share_text string as the message.
                Intent createChooser = Intent.createChooser(intent, context.getString(R.string.share_text));
                // The plain SEND intent is resolved first, and when no app handles text/plain the
                // chooser is not started. The analytics event below is logged either way.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(createChooser);
                }
                FirebaseUtils.INSTANCE.logEventWithoutParams(ContextShare.getCurrentContext(), "button_app_share_clicked");
                return;
            case 1:
                // When the fragment is not attached the activity is null and the click does
                // nothing.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    new AppRateDialog(activity, null).show();
                    return;
                }
                return;
            case 2:
                // The fragment's context serves only as an attachment check; the activity is
                // started from the shared current context.
                if (fragment.getContext() != null) {
                    Context context2 = ContextShare.getCurrentContext();
                    int adh_licenses = com.github.cyvirel.utils.R.string.adh_licenses;
                    int stable = LicensesActivity.$stable;
                    // The title is passed as a string resource id under extra_title_res, not as
                    // text.
                    context2.startActivity(new Intent(context2, LicensesActivity.class).putExtra("extra_title_res", adh_licenses));
                    return;
                }
                return;
            default:
                FragmentActivity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    // The merged androidx.compose.foundation.gestures.d case 17 with text.input.internal.v
                    // cases 19 and 12 and maps.LambdaDispatcher case 4, written out while those merged
                    // classes do not compile: while the fragment is added and its activity alive, the
                    // check-update dialog; its update action (same check) opens the radar screen.
                    Function0<Boolean> shouldShow = () -> fragment.isAdded() && !activity2.isFinishing() && !activity2.isDestroyed();
                    // shouldShow is checked twice: once when the context becomes ready and again
                    // inside the dialog's callback. The fragment or activity may have gone away
                    // while waiting or while the dialog was open.
                    CommonMenuClick.whenContextReady(ready -> {
                        if (shouldShow.invoke()) {
                            new CheckUpdateDialog(activity2, updateAction -> {
                                if (shouldShow.invoke()) {
                                    // The callback's argument is ignored, and only the lifecycle
                                    // check decides whether navigation to the radar destination
                                    // happens.
                                    NavigationUtils.navigateSafely(fragment.getNavController(), R.id.radarFragment);
                                }
                                return Unit.INSTANCE;
                            }).show();
                        }
                        return Unit.INSTANCE;
                    });
                    return;
                }
                return;
        }
    }
}
