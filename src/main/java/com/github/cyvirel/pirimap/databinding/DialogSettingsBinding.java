/*
 * Binds the views of the dialog_settings layout to typed fields. inflate builds the view tree and
 * bind looks up each required child by id, including two nested include bindings for the
 * navigation and offline settings. A binding is created only when every child is found; otherwise
 * the first missing id aborts with a NullPointerException naming that resource. getRoot returns
 * the RelativeLayout at the top of the layout.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class DialogSettingsBinding implements ViewBinding {
    @NonNull
    public final ImageView exit;
    @NonNull
    public final IncludeSettingsNavigationBinding navigationSettingsContainer;
    @NonNull
    public final IncludeSettingsOfflineBinding offlineSettingsContainer;
    /**
     * The layout's root view, which bind casts to RelativeLayout; a root of any other type throws
     * ClassCastException instead of the missing-view exception.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout settingsCard;
    @NonNull
    public final NestedScrollView settingsScroll;
    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private DialogSettingsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView exit, @NonNull IncludeSettingsNavigationBinding navigationSettingsContainer, @NonNull IncludeSettingsOfflineBinding offlineSettingsContainer, @NonNull LinearLayout settingsCard, @NonNull NestedScrollView settingsScroll, @NonNull TextView title) {
        this.rootView = rootView;
        this.exit = exit;
        this.navigationSettingsContainer = navigationSettingsContainer;
        this.offlineSettingsContainer = offlineSettingsContainer;
        this.settingsCard = settingsCard;
        this.settingsScroll = settingsScroll;
        this.title = title;
    }

    @NonNull
    public static DialogSettingsBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so that, when one returns null, the exception below
        // reports exactly that id; for example, a missing settings_card reports settings_card, not
        // title.
        int id = R.id.exit;
        ImageView exit = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (exit != null) {
            id = R.id.navigation_settings_container;
            View navigationSettingsView = ViewBindings.findChildViewById(rootView, id);
            if (navigationSettingsView != null) {
                // The nested binding is built right away, before the remaining sibling views are
                // checked, so its own missing children fail first.
                IncludeSettingsNavigationBinding navigationSettings = IncludeSettingsNavigationBinding.bind(navigationSettingsView);
                id = R.id.offline_settings_container;
                View offlineSettingsView = ViewBindings.findChildViewById(rootView, id);
                if (offlineSettingsView != null) {
                    IncludeSettingsOfflineBinding offlineSettings = IncludeSettingsOfflineBinding.bind(offlineSettingsView);
                    id = R.id.settings_card;
                    LinearLayout settingsCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (settingsCard != null) {
                        id = R.id.settings_scroll;
                        NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                        if (scroll != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                return new DialogSettingsBinding((RelativeLayout) rootView, exit, navigationSettings, offlineSettings, settingsCard, scroll, title);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the last tried id
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, so the parent only supplies
        // layout parameters, then adds the root by hand; attachToParent true needs a non-null
        // parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
