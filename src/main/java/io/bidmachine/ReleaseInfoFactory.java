/*
 * Builds the app release section of the request context from build info. The type is "debug" or
 * "release" depending on whether the app is debuggable, and each signature digest is added only
 * when it is non-empty.
 */
package io.bidmachine;

import android.text.TextUtils;

import com.explorestack.protobuf.adcom.Context;

final class ReleaseInfoFactory {

    public static Context.App.Release buildRelease(android.content.Context context) {
        BuildInfo buildInfo = BuildInfo.obtain(context);
        Context.App.Release.Builder builder = Context.App.Release.newBuilder();
        builder.setType(buildInfo.isDebuggable() ? "debug" : "release");
        String signatureSHA1 = buildInfo.getSha1Signature(context);
        if (!TextUtils.isEmpty(signatureSHA1)) {
            builder.setSignatureSHA1(signatureSHA1);
        }
        String signatureSHA256 = buildInfo.getSha256Signature(context);
        if (!TextUtils.isEmpty(signatureSHA256)) {
            builder.setSignatureSHA256(signatureSHA256);
        }
        return builder.build();
    }

}
