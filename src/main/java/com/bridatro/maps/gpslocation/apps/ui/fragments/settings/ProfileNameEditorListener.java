/*
 * Handles the keyboard action on the settings profile-name field. For premium users with non-blank
 * text it confirms with a toast and consumes the action; in every other case it returns false.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.settings;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.github.cyvirel.utils.subscription.SubscriptionUtils;
import com.github.evvelia.ContextShare;
import com.bridatro.maps.gpslocation.apps.R;
import com.bridatro.maps.gpslocation.apps.databinding.FragmentSettingsBinding;

import kotlin.text.StringsKt;

public final class ProfileNameEditorListener implements TextView.OnEditorActionListener {
    public final SettingsFragment fragment;

    public ProfileNameEditorListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Action ids 6 and 2 are IME_ACTION_DONE and IME_ACTION_GO, and key code 66 with action 0
        // is an Enter key-down. Non-premium users get false, so the default editor handling still
        // runs.
        if (SubscriptionUtils.isPremium() && (actionId == 6 || actionId == 2 || (keyEvent != null && keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 66))) {
            Editable text = ((FragmentSettingsBinding) fragment.getBinding()).inputName.getText();
            // Null or blank text returns false without a toast. The entered name is only checked
            // here, not stored.
            if (text != null && !StringsKt.isBlank(text)) {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(ContextShare.getCurrentContext(), R.string.profile_saved, 0).show();
                return true;
            }
        }
        return false;
    }
}
