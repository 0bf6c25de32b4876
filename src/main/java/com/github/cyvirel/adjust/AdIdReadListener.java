/*
 * Reacts to the id the Adjust SDK reports through OnAdidReadListener. A null or empty id is only
 * logged and recorded as a Firebase event. A usable id is logged, recorded as a different event,
 * and set as the Firebase Analytics user id. It is then handed to each function in the shared
 * AdjustCallback.callbacks list, and the onReady hook runs last, only on that path.
 */
package com.github.cyvirel.adjust;

import android.app.Application;
import android.util.Log;

import com.adjust.sdk.OnAdidReadListener;
import com.github.cyvirel.utils.adjust.AdjustCallback;
import com.github.cyvirel.utils.event.FirebaseUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdIdReadListener implements OnAdidReadListener {
    public final Application application;
    public final Function0<?> onReady;

    public AdIdReadListener(Application application, Function0<?> onReady) {
        this.application = application;
        this.onReady = onReady;
    }

    @Override
    public final void onAdidRead(String adId) {
        String TAG = "ADH_Adjust";
        // Null and empty ids take the same branch. Neither reaches the callbacks, and onReady is
        // not invoked here.
        if (adId == null || adId.length() == 0) {
            Log.d(TAG, "adjust_ad_id is null or empty", null);
            FirebaseUtils.INSTANCE.logEventWithoutParams(application.getApplicationContext(), "adjust_init_ready_no_id");
        } else {
            Log.d(TAG, "adjust_ad_id: " + adId, null);
            FirebaseUtils.INSTANCE.logEventWithoutParams(application.getApplicationContext(), "adjust_init_ready_id");
            FirebaseAnalytics.getInstance(application.getApplicationContext()).setUserId(adId);
            // Notify every registered callback with the Adjust id
            ArrayList callbacks = AdjustCallback.callbacks;
            // The size is read once before the loop. Each element is cast to Function1 and called
            // with the id as its single argument.
            int size = callbacks.size();
            for (int i = 0; i < size; i++) {
                Function1 callback = (Function1) callbacks.get(i);
                if (adId.length() != 0) {
                    callback.invoke(adId);
                }
            }
            // onReady runs only after every callback in the list has been given the id, so it sees
            // whatever state they leave behind.
            onReady.invoke();
        }
    }
}
