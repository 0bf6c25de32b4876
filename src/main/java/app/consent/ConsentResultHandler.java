package app.consent;

import android.util.Log;

import androidx.compose.foundation.layout.i_2;
import androidx.compose.ui.platform.f_2;
import androidx.core.view.c_2;
import androidx.room.util.a_2;

import com.github.cyvirel.utils.setting.ConsentCheckResult;
import com.github.cyvirel.utils.setting.ConsentShowResult;
import com.github.cyvirel.utils.setting.ConsentUtils;
import com.github.cyvirel.utils.utilities.LogUtils;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.ConsentBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 takes the FormError of a failed consent-info update, and any other kind takes a
 * ConsentCheckResult. Every path invokes callback exactly once.
 */
public final class ConsentResultHandler implements Function1 {
    public final /* synthetic */ int kind;
    public final i_2 callback;

    public /* synthetic */ ConsentResultHandler(i_2 callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.a;
        i_2 callback = this.callback;
        switch (this.kind) {
            case 0:
                FormError error = (FormError) obj;
                Lazy lazy = ConsentUtils.lazyHolder;
                String failureMessage = f_2.a("google consent: requestConsentInfoUpdate failed: ", error.getMessage());
                int stability = LogUtils.stability;
                Log.d("ADH_ConsentUtils", failureMessage, null);
                String errorMessage = error.getMessage();
                // A null error message becomes "Unknown error", so the Error result always carries
                // text.
                ConsentShowResult.Error error2 = new ConsentShowResult.Error(errorMessage == null ? "Unknown error" : errorMessage);
                callback.invoke(error2);
                return unit;
            default:
                ConsentCheckResult result = (ConsentCheckResult) obj;
                Lazy lazy2 = ConsentUtils.lazyHolder;
                // Only Success saves the consent state and updates Firebase. A non-Success result
                // skips both but still reports ConsentShowResult.Success below.
                if (result instanceof ConsentCheckResult.Success) {
                    Lazy lazy3 = ConsentUtils.lazyHolder;
                    ConsentCheckResult.Success success = (ConsentCheckResult.Success) result;
                    ConsentUtils.saveConsentState(success.restricted, success.canRequestAds, success.status);
                    // Granted only when not restricted and ads can be requested. For example,
                    // restricted=false with canRequestAds=true gives true, and every other pair
                    // gives false.
                    boolean z = !success.restricted && success.canRequestAds;
                    String grantedMessage = a_2.l("Setting Firebase Analytics consent: isGranted=", z);
                    int stability2 = LogUtils.stability;
                    Log.d("ADH_ConsentUtils", grantedMessage, null);
                    FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                    ConsentBuilder consentBuilder = new ConsentBuilder();
                    // All four Firebase consent types get the same value, so there is never a
                    // partial grant.
                    consentBuilder.setAnalyticsStorage(z ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
                    consentBuilder.setAdStorage(z ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
                    consentBuilder.setAdUserData(z ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
                    consentBuilder.setAdPersonalization(z ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
                    ConsentStatus consentStatus = consentBuilder.getAnalyticsStorage();
                    String name = consentStatus != null ? consentStatus.name() : null;
                    ConsentStatus consentStatus2 = consentBuilder.getAdStorage();
                    String name2 = consentStatus2 != null ? consentStatus2.name() : null;
                    ConsentStatus consentStatus3 = consentBuilder.getAdUserData();
                    String name3 = consentStatus3 != null ? consentStatus3.name() : null;
                    ConsentStatus consentStatus4 = consentBuilder.getAdPersonalization();
                    String name4 = consentStatus4 != null ? consentStatus4.name() : null;
                    Log.d("ADH_ConsentUtils", c_2.k(name3, " AD_PERSONALIZATION:", name4, c_2.n("Firebase Analytics consent STORAGE:", name, " AD_STORAGE:", name2, " AD_USER_DATA:")), null);
                    // Firebase receives the builder's map. The getters above only feed the log
                    // line.
                    analytics.setConsent(consentBuilder.asMap());
                }
                // Reached for Success and non-Success check results alike.
                ConsentShowResult.Success success2 = ConsentShowResult.Success.instance;
                callback.invoke(success2);
                return unit;
        }
    }
}
