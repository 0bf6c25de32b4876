// Stand-in for UserMessagingPlatform of Google's User Messaging Platform
// (com.google.android.ump:user-messaging-platform, not served). Consent is NOT required: an update
// answers NOT_REQUIRED and ads may be requested, unless a test has called
// setConsentRequiredForTesting(true); then the update answers REQUIRED with a form available and
// privacy options required, and showing the form stands for the user's consent (status OBTAINED).
// There is no UI; listeners are called on the main thread, after the call returns, as UMP does.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static final State STATE = new State();

    private UserMessagingPlatform() {}

    /**
     * For tests only: whether the next consent information update finds consent required. Also forgets
     * the consent state so far, as ConsentInformation.reset does.
     */
    public static void setConsentRequiredForTesting(boolean required) {
        synchronized (STATE) {
            STATE.consentRequired = required;
        }
        STATE.reset();
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return STATE;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
            OnConsentFormLoadFailureListener failureListener) {
        boolean available = STATE.isConsentFormAvailable();
        post(() -> {
            if (available) {
                successListener.onConsentFormLoadSuccess(new Form());
            } else {
                failureListener.onConsentFormLoadFailure(
                        new FormError(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built."));
            }
        });
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        if (STATE.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            new Form().show(activity, listener);
        } else {
            post(() -> listener.onConsentFormDismissed(null));
        }
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        boolean required = STATE.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        post(() -> listener.onConsentFormDismissed(required ? null
                : new FormError(FormError.ErrorCode.INVALID_OPERATION, "Privacy options form is not required.")));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The one ConsentInformation of the process. */
    private static final class State implements ConsentInformation {
        boolean consentRequired;
        int consentStatus = ConsentStatus.UNKNOWN;
        boolean formAvailable;
        PrivacyOptionsRequirementStatus privacyOptions = PrivacyOptionsRequirementStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            synchronized (this) {
                if (!consentRequired) {
                    consentStatus = ConsentStatus.NOT_REQUIRED;
                    formAvailable = false;
                    privacyOptions = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
                } else {
                    // Consent once given stays given; the privacy options form lets the user change it.
                    if (consentStatus != ConsentStatus.OBTAINED) consentStatus = ConsentStatus.REQUIRED;
                    formAvailable = true;
                    privacyOptions = PrivacyOptionsRequirementStatus.REQUIRED;
                }
            }
            post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public synchronized int getConsentStatus() {
            return consentStatus;
        }

        @Override
        public synchronized boolean canRequestAds() {
            return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
        }

        @Override
        public synchronized boolean isConsentFormAvailable() {
            return formAvailable;
        }

        @Override
        public synchronized PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return privacyOptions;
        }

        @Override
        public synchronized void reset() {
            consentStatus = ConsentStatus.UNKNOWN;
            formAvailable = false;
            privacyOptions = PrivacyOptionsRequirementStatus.UNKNOWN;
        }

        synchronized void obtainConsent() {
            consentStatus = ConsentStatus.OBTAINED;
        }
    }

    /** A loaded form; it can be shown once, and showing it stands for the user giving consent. */
    private static final class Form implements ConsentForm {
        private boolean shown;

        @Override
        public void show(Activity activity, OnConsentFormDismissedListener listener) {
            final FormError error;
            synchronized (this) {
                if (shown) {
                    error = new FormError(FormError.ErrorCode.INVALID_OPERATION, "The consent form has already been shown.");
                } else if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    error = new FormError(FormError.ErrorCode.INVALID_OPERATION, "The activity is not running.");
                } else {
                    shown = true;
                    STATE.obtainConsent();
                    error = null;
                }
            }
            post(() -> listener.onConsentFormDismissed(error));
        }
    }
}
