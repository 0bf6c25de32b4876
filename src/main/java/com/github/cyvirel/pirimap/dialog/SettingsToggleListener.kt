/*
 * Turns a settings-dialog switch change into an updated copy of the route preferences and passes
 * it to the matching PiriMapSettingsDialog apply function inside the activity's lifecycleScope.
 * toggleType 0 selects tollways, 1 selects highways and any other value selects ferries.
 * Preferences are read from profileState at click time, so only the toggled field changes.
 */
package com.github.cyvirel.pirimap.dialog

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SettingsToggleListener(val dialog: PiriMapSettingsDialog, val toggleType: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val currentPreferences = dialog.repository.profileState.value.routePreferences
        when (toggleType) {
            0 -> {
                val tollways = isChecked
                // In this positional copy the first argument replaces useTollways, and the
                // remaining fields keep their current values.
                val updated = currentPreferences.copy(tollways)
                dialog.activity.lifecycleScope.launch {
                    PiriMapSettingsDialog.applyTollwaysPreference(dialog, updated)
                }
            }
            1 -> {
                val highways = isChecked
                val updated = currentPreferences.copy(currentPreferences.useTollways, highways)
                dialog.activity.lifecycleScope.launch {
                    PiriMapSettingsDialog.applyHighwaysPreference(dialog, updated)
                }
            }
            else -> {
                val ferries = isChecked
                val updated = currentPreferences.copy(currentPreferences.useTollways, currentPreferences.useHighways, ferries)
                dialog.activity.lifecycleScope.launch {
                    PiriMapSettingsDialog.applyFerriesPreference(dialog, updated)
                }
            }
        }
    }
}
