package app.ads;

import android.adservices.common.AdData;
import android.adservices.common.AdSelectionSignals;
import android.adservices.common.AdTechIdentifier;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;

/**
 * Helper functions to create objects for the Android ad services APIs.
 */
public abstract class AdBuilders {

    /** Intentionally empty. */
    public static void noOp() {}

    /** Intentionally empty. */
    public static void doNothing() {}

    /** Intentionally empty. */
    public static void skip() {}

    /**
     * @return an instance of {@link AdData.Builder}
     */
    public static AdData.Builder newAdDataBuilder() {
        // A new builder is returned on each call, so callers never share builder state.
        return new AdData.Builder();
    }

    /**
     * @param builder to be decorated
     * @return the builder with metadata marking the ad as not real
     */
    public static AdData.Builder withNonRealMetadata(final AdData.Builder builder) {
        // The metadata is a fixed string, so every ad built through this helper carries the same
        // value.
        return builder.setMetadata("{'isRealAd': false}");
    }

    /**
     * @return default empty {@link AdSelectionSignals}
     */
    public static AdSelectionSignals emptyAdSelectionSignals() {
        // "{}" is an empty JSON object, so the selection gets no signals at all.
        return AdSelectionSignals.fromString("{}");
    }

    /**
     * @return default {@link AdTechIdentifier}
     */
    public static AdTechIdentifier defaultAdTechIdentifier() {
        // Every caller shares this one fixed identifier; changing it here changes it for all of
        // them.
        return AdTechIdentifier.fromString("facebook.com");
    }

    /**
     * @return an instance of {@link JoinCustomAudienceRequest.Builder}
     */
    public static JoinCustomAudienceRequest.Builder newJoinCustomAudienceBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    /**
     * @return an instance of {@link TrustedBiddingData.Builder}
     */
    public static TrustedBiddingData.Builder newTrustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }

    /** Intentionally empty. */
    public static void idle() {}
}
