/*
 * Handles dismissal of a consent form by logging it and asking ConsentUtils to read consent
 * information again for the stored activity. The outcome goes to a kind 1 ConsentResultHandler,
 * which applies it and then reports through callback.
 */
package app.consent;

import android.app.Activity;
import android.util.Log;


import com.github.cyvirel.utils.setting.ConsentUtils;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import kotlin.jvm.functions.Function1;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;
    public final Function1 callback;

    public ConsentFormDismissListener(Activity activity, Function1 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        Log.d("ADH_ConsentUtils", "google consent: form dismissed by user", null);
        ConsentUtils.requestConsentInfo(this.activity, new ConsentResultHandler(this.callback, 1));
    }
}
