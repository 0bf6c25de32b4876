/*
 * Reacts to a change in the distance-unit radio group by telling the settings dialog whether the
 * kilometre button is the one now checked.
 */
package com.github.cyvirel.pirimap.dialog;

import android.widget.RadioGroup;

public final class DistanceUnitCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final PiriMapSettingsDialog settingsDialog;
    public DistanceUnitCheckListener(PiriMapSettingsDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup reports -1 when the selection is cleared, and then there is no unit to apply.
        if (checkedId == -1) {
            return;
        }
        PiriMapSettingsDialog settingsDialog = this.settingsDialog;
        // True means kilometres; any other checked button counts as the other unit.
        settingsDialog.launchUnitUpdate(checkedId == settingsDialog.getNavigationBinding().km.getId());
    }
}
