/*
 * Success callback for the app set id lookup; it stores the id in the shared holder, where
 * InitDataRunnable reads it for the init request.
 */
package io.bidmachine;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;

class AppSetIdSuccessListener implements OnSuccessListener<AppSetIdInfo> {

    public final AppSetIdHolder holder;

    public AppSetIdSuccessListener(AppSetIdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(AppSetIdInfo appSetIdInfo) {
        // An id with any scope other than 2 is ignored, and the holder is left unchanged.
        if (appSetIdInfo.getScope() == 2) {
            holder.appSetId = appSetIdInfo.getId();
        }
    }

}
