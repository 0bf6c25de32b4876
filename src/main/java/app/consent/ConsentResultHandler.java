/*
 * Turns consent outcomes into a ConsentShowResult for the wrapped callback, and kind decides how
 * the argument is read. Kind 0 takes the FormError from a failed consent-info update, logs it and
 * reports an Error result. Any other kind takes a ConsentCheckResult. For a Success it saves the
 * consent flags and sends Firebase Analytics a consent map that is either all granted or all
 * denied. Every path of that kind then reports the shared Success instance.
 */
package app.consent;

import android.util.Log;


import com.github.cyvirel.utils.setting.ConsentCheckResult;
import com.github.cyvirel.utils.setting.ConsentShowResult;
import com.github.cyvirel.utils.setting.ConsentUtils;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.ConsentBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConsentResultHandler implements Function1 {
    public final /* synthetic */ int kind;
    public final Function1 callback;

    public /* synthetic */ ConsentResultHandler(Function1 callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Function1 callback = this.callback;
        switch (this.kind) {
            case 0:
                FormError error = (FormError) obj;
                String failureMessage = "google consent: requestConsentInfoUpdate failed: " + error.getMessage();
                Log.d("ADH_ConsentUtils", failureMessage, null);
                String errorMessage = error.getMessage();
                // A FormError with a null message still yields an Error result, which carries
                // "Unknown error" in its place.
                ConsentShowResult.Error error2 = new ConsentShowResult.Error(errorMessage == null ? "Unknown error" : errorMessage);
                callback.invoke(error2);
                return unit;
            default:
                ConsentCheckResult result = (ConsentCheckResult) obj;
                if (result instanceof ConsentCheckResult.Success) {
                    ConsentCheckResult.Success success = (ConsentCheckResult.Success) result;
                    // The three flags are saved before Firebase is touched, so the stored state
                    // already reflects this check if a later analytics call throws.
                    ConsentUtils.saveConsentState(success.isRequired(), success.getCanRequestAds(), success.isPrivacyOptionsRequired());
                    // Consent counts as granted only when consent is not required and ads can be
                    // requested. For example, isRequired=false with canRequestAds=true gives true,
                    // while isRequired=true gives false whatever canRequestAds is.
                    boolean z = !success.isRequired() && success.getCanRequestAds();
                    String grantedMessage = "Setting Firebase Analytics consent: isGranted=" + z;
                    Log.d("ADH_ConsentUtils", grantedMessage, null);
                    FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
                    ConsentBuilder consentBuilder = new ConsentBuilder();
                    // All four consent types take their status from the same z, so this path never
                    // sends Firebase a mix of granted and denied.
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
                    Log.d("ADH_ConsentUtils", "Firebase Analytics consent STORAGE:" + name + " AD_STORAGE:" + name2 + " AD_USER_DATA:" + name3 + " AD_PERSONALIZATION:" + name4, null);
                    analytics.setConsent(consentBuilder.asMap());
                }
                // A result that is not a Success skips the Firebase update but still reaches this
                // line, so callback receives Success in both cases.
                ConsentShowResult.Success success2 = ConsentShowResult.Success.Companion.getInstance();
                callback.invoke(success2);
                return unit;
        }
    }
}
