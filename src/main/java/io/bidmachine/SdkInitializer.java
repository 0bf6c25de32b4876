/*
 * Applies an init response to the SDK when executed with an Android context. It first configures
 * analytics from the response's version-2 analytic config, adding a second configuration under the
 * bpk when the bpk differs from the API token. Any failure in that step is ignored. It then runs
 * the init configurator and reconciles the BMIFV session time-to-live against the stored counts.
 * Last, it stores or clears the restriction mode, and strict mode also clears the "ua" entry.
 */
package io.bidmachine;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.protobuf.Struct;

import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.BidMachineAnalytics;
import io.bidmachine.analytics.MonitorConfig;
import io.bidmachine.analytics.ReaderConfig;
import io.bidmachine.internal.AnalyticsConfigMapper;
import io.bidmachine.internal.BmifvState;
import io.bidmachine.internal.RestrictionMode;
import io.bidmachine.protobuf.InitResponse;
import io.bidmachine.protobuf.sdk.Configuration;
import io.bidmachine.protobuf.sdk.Monitor;
import io.bidmachine.protobuf.sdk.Reader;
import io.bidmachine.util.SharedPreferenceUtilsKt;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class SdkInitializer implements Executable {
    @NonNull
    public final SdkComponent sdk;
    @NonNull
    public final String bpk;
    @NonNull
    public final InitResponse initResponse;
    @NonNull
    public final String apiToken;
    @Nullable
    public final RestrictionMode restrictionMode;

    public SdkInitializer(
            @NonNull SdkComponent sdk,
            @NonNull String bpk,
            @NonNull InitResponse initResponse,
            @NonNull String apiToken,
            @Nullable RestrictionMode restrictionMode) {
        this.sdk = sdk;
        this.bpk = bpk;
        this.initResponse = initResponse;
        this.apiToken = apiToken;
        this.restrictionMode = restrictionMode;
    }

    @Override
    public void execute(@NonNull Object context) {
        Context ctx = (Context) context;
        Objects.requireNonNull(sdk.analytics);
        Objects.requireNonNull(ctx);
        Objects.requireNonNull(bpk);
        Objects.requireNonNull(initResponse);
        Objects.requireNonNull(apiToken);

        SdkComponent sdkComponent = sdk;
        InitResponse response = initResponse;
        String apiTokenValue = apiToken;
        String bpkValue = bpk;
        try {
            if (response.hasSdkAnalyticConfigV2()) {
                Configuration sdkAnalyticConfigV2 = response.getSdkAnalyticConfigV2();
                // collectionSizeOrDefault presizes the list to the monitor count. The fallback of
                // 10 applies only when the size cannot be read from a collection.
                ArrayList<MonitorConfig> monitorConfigs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sdkAnalyticConfigV2.getMonitorsList(), 10));
                for (Monitor.Configuration configuration : sdkAnalyticConfigV2.getMonitorsList()) {
                    MonitorConfig config = AnalyticsConfigMapper.toMonitorConfig(configuration);
                    monitorConfigs.add(config);
                }
                ArrayList<ReaderConfig> readerConfigs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sdkAnalyticConfigV2.getReadersList(), 10));
                for (Reader.Configuration readerConfiguration : sdkAnalyticConfigV2.getReadersList()) {
                    ReaderConfig config = AnalyticsConfigMapper.toReaderConfig(readerConfiguration);
                    readerConfigs.add(config);
                }
                Struct struct = response.getExtras().getPrivate();
                String value = sdkAnalyticConfigV2.getBpk().getValue();
                // The first configuration is keyed by the API token but carries the bpk value
                // taken from the analytic config itself.
                AnalyticsConfig config = new AnalyticsConfig(apiTokenValue, monitorConfigs, readerConfigs, Objects.requireNonNull(value), Objects.requireNonNull(struct));
                BidMachineAnalytics.configure(ctx, config);
                if (!bpkValue.equals(apiTokenValue)) {
                    // This second registration reuses the same monitors, readers and extras, keyed
                    // by the initializer's own bpk.
                    BidMachineAnalytics.configure(ctx, new AnalyticsConfig(bpkValue, monitorConfigs, readerConfigs, value, struct));
                }
            }
        } catch (Throwable ignored) {
        }
        // Runs even when the analytics block threw, because the catch above swallows every error.
        sdkComponent.initConfigurator.configure(ctx, response);
        BmifvState bmifvState = this.sdk.bmifvState;
        int ttlSessions = initResponse.getBmifvTtlSessions();
        bmifvState.getClass();
        int previousTtlSessions = bmifvState.ttlSessions;
        BidMachineSharedPreferenceKt sharedPreference;
        // A negative TTL from the response is treated as zero.
        int max = Math.max(ttlSessions, 0);
        // Stored counts change only when the TTL changes. An unchanged TTL leaves the remaining
        // session count as it is.
        if (max != previousTtlSessions) {
            bmifvState.ttlSessions = max;
            if (max > 0) {
                // Going from zero to a positive TTL sets the remaining count to the full new TTL.
                if (previousTtlSessions == 0) {
                    BidMachineSharedPreferenceKt.INSTANCE.setBMIFVTtlSessionCountRemaining(ctx, max);
                } else {
                    // Shrinking the TTL passes the difference to the decrease call; for example,
                    // going from 10 to 4 passes 6. If the stored remaining count is then zero or
                    // less, a new BMIFV is generated with the new TTL.
                    if (max < previousTtlSessions) {
                        sharedPreference = BidMachineSharedPreferenceKt.INSTANCE;
                        int decrease = previousTtlSessions - max;
                        sharedPreference.decreaseBMIFVTtlSessionCountRemaining(ctx, decrease);
                        if (max > 0 && sharedPreference.getBMIFVTtlSessionCountRemaining(ctx) <= 0) {
                            bmifvState.bmifv = sharedPreference.generateBMIFV(ctx, max);
                        }
                    } else {
                        // Growing the TTL passes the difference to the increase call; for example,
                        // going from 4 to 10 passes 6. The current BMIFV is kept.
                        int increase = max - previousTtlSessions;
                        BidMachineSharedPreferenceKt.INSTANCE.increaseBMIFVTtlSessionCountRemaining(ctx, increase);
                    }
                }
            }
            else {
                // A TTL of zero, including one clamped from a negative value, sets the remaining
                // count to zero.
                BidMachineSharedPreferenceKt.INSTANCE.setBMIFVTtlSessionCountRemaining(ctx, 0);
            }
            // Records the new TTL as the last seen count, whichever branch ran above.
            BidMachineSharedPreferenceKt.INSTANCE.setLastBMIFVTtlSessionCount(ctx, max);
        }
        RestrictionMode restrictionMode = this.restrictionMode;
        // A null mode removes the stored "restriction_mode" entry instead of leaving an earlier
        // value in place.
        if (restrictionMode == null) {
            SharedPreferenceUtilsKt.remove(PreferencesHolder.getPreferences(ctx), "restriction_mode");
        } else {
            SharedPreferenceUtilsKt.putInt(PreferencesHolder.getPreferences(ctx), "restriction_mode", restrictionMode.getValue());
        }
        // Strict mode also overwrites the stored "ua" entry with null.
        if (restrictionMode == RestrictionMode.STRICT) {
            SharedPreferenceUtilsKt.putString(PreferencesHolder.getPreferences(ctx), "ua", null);
        }
    }
}
