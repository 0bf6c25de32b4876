/*
 * Runs the app settings screen: it shows the installed version name, wires each row to a numbered
 * SettingsClickListener or DialogClickListener with a string label, and hides the ad choices row.
 * The profile container shows only for premium users, and the profile name is restored from config
 * storage and saved again on every edit. Done or Next on the keyboard clears focus and hides the
 * keyboard. Once everything is set up, visible rows fade and slide in one after another.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.settings

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.github.cyvirel.utils.setting.ConsentUtils
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.databinding.FragmentSettingsBinding
import com.bridatro.maps.gpslocation.apps.ui.dialogs.DialogClickListener

class SettingsFragment : CommonFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(this, ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(this, ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseUtils.logEventWithoutParams(ContextShare.getCurrentContext(), "app_settings_screen_seen")
        // Reads versionName from the package info of the app's own package, using flags 0.
        binding.appSettingVersion.text = ContextShare.getCurrentContext().getPackageManager()
            .getPackageInfo(ContextShare.getCurrentContext().getPackageName(), 0).versionName
        binding.appSettingShareLayout.setTouchClickListener(SettingsClickListener(this, 0), "app_settings_share")
        // The row still gets its listener, but while hidden it cannot be tapped, and
        // animateItemsIn skips it.
        binding.appSettingAdChoicesLayout.visibility = View.GONE
        binding.appSettingAdChoicesLayout.setTouchClickListener(DialogClickListener(1), "app_settings_ad_choices")
        binding.appSettingRateLayout.setTouchClickListener(SettingsClickListener(this, 1), "app_settings_rate")
        binding.appSettingSubsTracking.setTouchClickListener(DialogClickListener(2), "app_settings_subs_track")
        binding.appSettingLicenseLayout.setTouchClickListener(SettingsClickListener(this, 2), "app_settings_license")
        binding.appSettingCheckUpdatesButton.setTouchClickListener(SettingsClickListener(this, 3), "settings_check_updates_click")
        // Passes an empty callback, so nothing here reacts when the form finishes.
        ConsentUtils.showPrivacyOptionsForm(this) { }

        if (SubscriptionUtils.isPremium()) {
            binding.appProfileContainer.visibility = View.VISIBLE
        } else {
            binding.appProfileContainer.visibility = View.GONE
        }

        // Reads with a null default; only a non-null, non-empty name is written into the field, so
        // an empty value leaves the layout's own text.
        val savedName: String? = LocalDatabase.get(
            "settings_profile_name",
            DefaultValue.NullDefault,
            PreferenceType.Config
        ) as String?
        if (savedName != null && !savedName.isEmpty()) {
            binding.inputName.setText(savedName)
        }

        // Added after the restore above, so that setText does not write the same name straight
        // back.
        binding.inputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Saves on every keystroke, so the stored name always matches the field, even
                // without pressing Done.
                LocalDatabase.putConfig(s?.toString(), "settings_profile_name")
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // ProfileNameEditorListener runs first for every action; Done and Next then consume the
        // event whatever it returned, and other actions return its result.
        binding.inputName.setOnEditorActionListener { v, actionId, event ->
            // The Java twin keeps the premium "saved" confirmation this lambda dropped.
            val saved = ProfileNameEditorListener(this).onEditorAction(v, actionId, event)
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                v.clearFocus()
                val imm =
                    ContextShare.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                return@setOnEditorActionListener true
            }
            saved
        }
        // Runs last because animateItemsIn checks visibility, which must already be set above.
        animateItemsIn()
    }

    /**
     * Each visible row starts transparent and 40 pixels lower, then moves to full opacity and its
     * place over 350 ms. The start delay grows by 80 ms per animated row, so four visible rows
     * start at 0, 80, 160 and 240 ms.
     */
    fun animateItemsIn() {
        val items = listOf(
            binding.appSettingShareLayout,
            binding.appSettingRateLayout,
            binding.appSettingAdChoicesLayout,
            binding.appSettingLicenseLayout,
            binding.appSettingSubsTracking
        )
        var delay = 0L
        items.forEach { item ->
            if (item.visibility == View.VISIBLE) {
                item.alpha = 0f
                item.translationY = 40f
                item.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(350)
                    .setStartDelay(delay)
                    .start()
                // Only grows inside the visibility check, so a hidden row such as ad choices
                // leaves no gap in the timing.
                delay += 80
            }
        }
    }

}
