/*
 * Runnable whose kind selects one of four jobs over three untyped fields: filling masked signals,
 * adding the advertising id and app set id to an init request, obtaining a bid token, or masking
 * the device model and hardware version into signals. Each case casts first, second and third to
 * the types it needs, so callers must pass objects in the slots that case reads.
 */
package io.bidmachine;

import android.content.Context;
import android.text.TextUtils;

import io.bidmachine.internal.SignalMasker;
import io.bidmachine.protobuf.InitRequest;
import io.bidmachine.protobuf.sdk.MaskedSignals;
import io.bidmachine.util.Utils;
import io.bidmachine.utils.ProtoSerializerKt;
import io.bidmachine.utils.ProtoUtilsKt;

public final class InitDataRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind at 1, the init request case, and puts each argument in the slot that case reads.
     */
    public InitDataRunnable(InitParams initParams, InitRequest.Builder builder, SdkComponent sdkComponent) {
        kind = 1;
        this.first = initParams;
        this.second = builder;
        this.third = sdkComponent;
    }

    /**
     * Arguments are stored by name whatever their position; third comes first in this signature.
     */
    public InitDataRunnable(final java.lang.Object third, final java.lang.Object first, final java.lang.Object second, final int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdRequest.fillMaskedSignals((SdkComponent) this.third, (MaskedSignals.Builder) this.first, (SignalMasker) this.second);
                return;
            case 1:
                InitParams initParams = (InitParams) this.first;
                InitRequest.Builder builder = (InitRequest.Builder) this.second;
                SdkComponent sdkComponent = (SdkComponent) this.third;
                // Advertising data is refreshed before the id is read, so the request gets the
                // current value.
                AdvertisingDataManager.refresh(initParams.context);
                builder.setIfa(AdvertisingDataManager.getIfa(initParams.context));
                // The app set id is filled in by the success listener; if it is not set yet, or is
                // empty, ifv stays unset.
                String appSetId = sdkComponent.appSetIdHolder.appSetId;
                if (!TextUtils.isEmpty(appSetId)) {
                    builder.setIfv(appSetId);
                    return;
                }
                return;
            case 2:
                BidMachine.obtainBidToken((BidTokenCallback) this.third, (Context) this.first, (AdPlacementConfig) this.second);
                return;
            default:
                // Model and hardware version are each serialized, masked and set only when
                // non-null.
                DeviceInfo deviceInfo = (DeviceInfo) this.third;
                MaskedSignals.Builder signalsBuilder = (MaskedSignals.Builder) this.first;
                SignalMasker masker = (SignalMasker) this.second;
                String model = deviceInfo.getModel();
                int utilsValue = Utils.DEFAULT_VALUE;
                if (model != null) {
                    signalsBuilder.setModel(ProtoUtilsKt.toByteString(masker.mask(ProtoSerializerKt.serialize(model))));
                }
                String hwv = deviceInfo.getHWV();
                if (hwv != null) {
                    signalsBuilder.setHwv(ProtoUtilsKt.toByteString(masker.mask(ProtoSerializerKt.serialize(hwv))));
                    return;
                }
                return;
        }
    }
}
