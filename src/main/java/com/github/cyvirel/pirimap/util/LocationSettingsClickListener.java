/*
 * Handles a dialog button press in one of two ways chosen by mode: opening the system location
 * settings from an Activity, or dismissing the dialog and then running an optional Runnable. The
 * target field is cast to whichever of these the mode expects.
 */
package com.github.cyvirel.pirimap.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

/**
 * ダイアログのボタン押下を処理する。
 * <ul>
 *   <li>{@link #MODE_OPEN_SETTINGS}: Activity から OS の位置情報設定画面を開く</li>
 *   <li>それ以外: ダイアログを閉じてから {@code Runnable} を実行する</li>
 * </ul>
 */
public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    private static final int MODE_OPEN_SETTINGS = 0;

    public final int mode;
    public final Object target;

    /**
     * The arguments come in the order target first, then mode.
     */
    public LocationSettingsClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case MODE_OPEN_SETTINGS -> {
                Activity activity = (Activity) target;
                try {
                    // Any Exception from starting the settings screen is logged and swallowed, so
                    // the click does not crash the app.
                    activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                } catch (Exception e) {
                    Log.e("PiriMapLocationAccess", "Cannot open location settings", e);
                }
            }
            default -> {
                Runnable r = (Runnable) target;
                // The dialog closes before the action runs, and a null Runnable only closes it.
                dialog.dismiss();
                if (r != null) {
                    r.run();
                }
            }
        }
    }
}
