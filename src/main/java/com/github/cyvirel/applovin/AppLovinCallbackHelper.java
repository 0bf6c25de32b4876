/*
 * Gathers several unrelated callback interfaces into one class whose int kind, fixed at
 * construction, picks the branch inside apply(Object), extract and onAdRevenuePaid. The other
 * overrides behave the same for every kind. Alongside these sit static helpers that build a
 * message and throw a particular exception type, so callers can throw in one call. The helpers
 * never return normally. Two of them wrap a checked exception through sneakyThrow so that no
 * throws clause is needed.
 */
package com.github.cyvirel.applovin;

import android.content.Context;
import android.os.RemoteException;
import android.text.Editable;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.github.cyvirel.ads.utils.CpmEventHelper;
import com.github.cyvirel.utils.adjust.CPMData;
import com.github.cyvirel.utils.adjust.RevenueSourceType;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.common.server.response.FastParser;
import com.google.android.gms.internal.ads.zzfmd;
import com.google.android.gms.internal.ads.zzigd;
import com.google.android.gms.internal.ads.zzige;
import com.google.android.gms.internal.measurement.zzmq;
import com.google.android.gms.internal.play_billing.zzhr;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.recaptcha.internal.zzce;
import com.google.android.recaptcha.internal.zznm;
import com.google.android.recaptcha.internal.zznn;
import com.google.common.base.CharMatcher;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.net.MediaType;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.security.GeneralSecurityException;
import java.util.Collection;

public final class AppLovinCallbackHelper implements MaxAdRevenueListener, OnFailureListener, TransportScheduleCallback, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, Function, LibraryVersionComponent.VersionExtractor {
    // Selects which callback variant this instance implements.
    public final int kind;

    public AppLovinCallbackHelper(int i) {
        this.kind = i;
    }

    /**
     * RemoteException is checked. It is thrown inside the try and rethrown through sneakyThrow, so
     * this method declares nothing yet still propagates the original RemoteException.
     */
    public static void throwRemoteException() {
        try {
            throw new RemoteException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * capacity only presizes the StringBuilder and never changes the text. For example, size -1
     * gives "serialized size must be non-negative, was -1".
     */
    public static void throwNegativeSerializedSize(int capacity, int size) {
        String message = new StringBuilder(capacity).append("serialized size must be non-negative, was ").append(size)
                .toString();
        throw new IllegalStateException(message);
    }

    /**
     * For example, length 10 with limit 5 produces "Length too large: 10, limit: 5".
     */
    public static void throwLengthTooLarge(int capacity, int length, int limit) {
        String message = new StringBuilder(capacity).append("Length too large: ").append(length).append(", limit: ")
                .append(limit).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * For example, subfield 3 with value null reads "Source subfield 3 is present but null: null".
     */
    public static void throwNullSubfield(int capacity, int subfield, Object value) {
        String message = new StringBuilder(capacity).append("Source subfield ").append(subfield)
                .append(" is present but null: ").append(value).toString();
        throw new IllegalStateException(message);
    }

    /**
     * Builds zzce from the two ints and the cause, then rethrows it unchecked through sneakyThrow,
     * so the caller sees the zzce itself.
     */
    public static void throwRecaptchaException(int first, int second, Throwable cause) {
        try {
            throw new zzce(first, second, cause);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Appends the offending int as a char. For example, ch 65 with message "Unexpected " gives
     * "Unexpected A".
     */
    public static void throwParseException(int ch, String message) throws FastParser.ParseException {
        throw new FastParser.ParseException(new StringBuilder(message).append((char) ch).toString());
    }

    public static void throwAdsProtocolException(String message) throws zzige {
        throw new zzige(message);
    }

    /**
     * Joins the four parts with no separators of its own and closes with ")". For example, "Bad
     * range (", 1.0f, ", ", 2.0f gives "Bad range (1.0, 2.0)".
     */
    public static void throwIllegalState(String prefix, float first, Object middle, float second) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(middle).append(second).append(")")
                .toString());
    }

    public static void throwGeneralSecurityException(String message, Throwable cause) throws GeneralSecurityException {
        throw new GeneralSecurityException(message, cause);
    }

    public static void throwAdsException(Throwable cause) throws zzfmd {
        throw new zzfmd(cause);
    }

    public static void throwAdsInvalidWireType() throws zzigd {
        throw new zzigd("Protocol message tag had invalid wire type.");
    }

    public static void throwMeasurementException(String message) throws zzmq {
        throw new zzmq(message);
    }

    public static void throwRuntimeRemoteException(Throwable cause) {
        // cause must really be a RemoteException, or the cast throws ClassCastException before the
        // wrapper is made.
        throw new RuntimeRemoteException((RemoteException) cause);
    }

    public static void throwRecaptchaInvalidWireType() throws zznm {
        throw new zznm("Protocol message tag had invalid wire type.");
    }

    public static void throwBillingException(String message) throws zzhr {
        throw new zzhr(message);
    }

    public static void throwUnsupportedOperation() {
        throw new UnsupportedOperationException();
    }

    public static void throwRecaptchaProtocolException(String message) throws zznn {
        throw new zznn(message);
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public CornerSize apply(CornerSize cornerSize) {
        if (cornerSize instanceof AbsoluteCornerSize) {
            return new ClampedCornerSize(((AbsoluteCornerSize) cornerSize).getCornerSize());
        }
        return cornerSize;
    }

    @Override // com.google.common.base.Function, java.util.function.Function
    public Object apply(Object obj) {
        // Only kind 24 quotes strings. Every other kind copies the argument into an
        // ImmutableMultiset.
        switch (this.kind) {
            case 24:
                {
                    // Quotes a media type parameter value unless it is a non-empty token.
                    String str = (String) obj;
                    // Leaves the value alone only when it is non-empty and every char is ASCII,
                    // not a control char, not a space and not one of the listed separators. So
                    // "utf-8" is returned as is, while "" becomes a pair of quotes and "a b"
                    // becomes "a b" in quotes.
                    if (!CharMatcher.ascii().and(CharMatcher.javaIsoControl().negate()).and(CharMatcher.isNot(' ')).and(CharMatcher.noneOf("()<>@,;:\\\"/[]?=")).matchesAllOf(str) || str.isEmpty()) {
                        // The extra 16 chars leave room for the two quotes and some escapes
                        // without the builder growing.
                        StringBuilder sb = new StringBuilder(str.length() + 16);
                        sb.append('\"');
                        for (int i = 0; i < str.length(); i++) {
                            char charAt = str.charAt(i);
                            // Only CR, backslash and double quote get a backslash before them. For
                            // example, a"b becomes "a\"b" with surrounding quotes.
                            if (charAt == '\r' || charAt == '\\' || charAt == '\"') {
                                sb.append('\\');
                            }
                            sb.append(charAt);
                        }
                        sb.append('\"');
                        str = sb.toString();
                    }
                    return str;
                }
            default:
                // obj must be a Collection, or the cast throws ClassCastException. Duplicates are
                // kept as counts.
                return ImmutableMultiset.copyOf((Collection) obj);
        }
    }

    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public int countLength(Editable editable) {
        // A null Editable counts as length 0 instead of throwing.
        if (editable != null) {
            return editable.length();
        }
        return 0;
    }

    @Override // com.google.android.datatransport.TransportScheduleCallback
    public void onSchedule(Exception exc) {
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        // obj must be a Context. Kinds 26, 27 and 28 call c, b and d in turn, and any other kind
        // calls a.
        switch (this.kind) {
            case 26:
                return FirebaseCommonRegistrar.c((Context) obj);
            case 27:
                return FirebaseCommonRegistrar.b((Context) obj);
            case 28:
                return FirebaseCommonRegistrar.d((Context) obj);
            default:
                return FirebaseCommonRegistrar.a((Context) obj);
        }
    }

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public void onAdRevenuePaid(MaxAd maxAd) {
        // All three branches report the same data. Only the log tag changes: kind 0 logs as
        // ADH_Inters, kind 1 as ADH_Native, and any other kind as ADH_Rewarded.
        switch (this.kind) {
            case 0:
                {
                    double revenue = maxAd.getRevenue();
                    // CPM is revenue per thousand impressions, so this impression's revenue is
                    // scaled by 1000. For example, 0.0025 gives 2.5. The float literal widens to
                    // exactly 1000.0.
                    double cpm = 1000.0F * revenue;
                    Log.d("ADH_Inters", "Revenue Listener revenue: " + revenue + ", cpm: " + cpm, null);
                    // Passes the revenue, the computed CPM and the ad's network, unit ID and
                    // placement, tagged as an APPLOVIN source, to the shared CpmEventHelper
                    // instance.
                    CpmEventHelper.INSTANCE.impression(new CPMData(RevenueSourceType.APPLOVIN, revenue, cpm,
                            maxAd.getNetworkName(), maxAd.getAdUnitId(), maxAd.getPlacement()));
                    return;
                }
            case 1:
                {
                    double revenue = maxAd.getRevenue();
                    double cpm = 1000.0F * revenue;
                    Log.d("ADH_Native", "Revenue Listener revenue: " + revenue + ", cpm: " + cpm, null);
                    CpmEventHelper.INSTANCE.impression(new CPMData(RevenueSourceType.APPLOVIN, revenue, cpm,
                            maxAd.getNetworkName(), maxAd.getAdUnitId(), maxAd.getPlacement()));
                    return;
                }
            default:
                {
                    double revenue = maxAd.getRevenue();
                    double cpm = 1000.0F * revenue;
                    Log.d("ADH_Rewarded", "Revenue Listener revenue: " + revenue + ", cpm: " + cpm, null);
                    CpmEventHelper.INSTANCE.impression(new CPMData(RevenueSourceType.APPLOVIN, revenue, cpm,
                            maxAd.getNetworkName(), maxAd.getAdUnitId(), maxAd.getPlacement()));
                    return;
                }
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        // Used for every kind. It only logs the failure together with its exception and does not
        // retry.
        Log.d("ADH_FirebaseTokenManager", "firebase_message_token: Failed", exc);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so any Throwable propagates unchanged. Because T is
        // inferred as RuntimeException at call sites, callers need no throws clause, and the
        // declared return type lets them write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
