package app.consent;

import android.app.Activity;
import android.util.Log;

import androidx.compose.foundation.layout.i_2;

import com.github.cyvirel.utils.setting.ConsentUtils;
import com.github.cyvirel.utils.utilities.LogUtils;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import kotlin.Lazy;

/**
 * After the consent form closes, consent info is read again, so ConsentResultHandler kind 1 can
 * save the outcome and report through callback.
 */
public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;
    public final i_2 callback;

    public ConsentFormDismissListener(Activity activity, i_2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        Lazy lazy = ConsentUtils.lazyHolder;
        int stability = LogUtils.stability;
        Log.d("ADH_ConsentUtils", "google consent: form dismissed by user", null);
        Lazy lazy2 = ConsentUtils.lazyHolder;
        // formError is never inspected, so this re-check runs the same way whether or not the
        // dismissal carried an error.
        ConsentUtils.requestConsentInfo(this.activity, new ConsentResultHandler(this.callback, 1));
    }
}
