// Stand-in for ConsentForm of Google's User Messaging Platform (com.google.android.ump, not served).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when the form was shown and closed normally. */
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);
}
