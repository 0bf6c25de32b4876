/*
 * A class that serves several interfaces from one selector int, and holds static helpers that
 * build a message and throw it. The extractor factory returns a fresh transport-stream or WAV
 * extractor, apply maps a work list or forwards an object to one of several static methods, and
 * the future resolver fails immediately. Each static helper throws on every call and never returns
 * normally, so call sites can build and throw an exception in one statement.
 */
package androidx.media3.extractor.ts;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.wav.WavExtractor;
import androidx.work.impl.model.WorkSpec;

import com.applovin.impl.c3;
import com.applovin.impl.m5;
import com.applovin.impl.o3;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class a_2 implements ExtractorsFactory, NavigationBarView.OnItemSelectedListener, NavigationView.OnNavigationItemSelectedListener, CallbackToFutureAdapter.Resolver, Function {
    /**
     * Branch selector for apply and for the extractor factory; values not listed take the default
     * branch.
     */
    public final int a;

    public a_2(int i) {
        this.a = i;
    }

    public static void c(Object obj, Object obj2) {
        // Concatenating onto "" turns null arguments into the text "null" instead of failing:
        // c(null, 5) throws IllegalArgumentException with message "null5".
        String str = "" + obj + obj2;
        throw new IllegalArgumentException(str.toString());
    }

    public static void d(Object obj, Object obj2, Object obj3, Throwable th) {
        // Keeps the given Throwable as the cause of the IllegalStateException.
        String str = "" + obj + obj2 + obj3;
        throw new IllegalStateException(str, th);
    }

    public static void e(Object obj, String str) {
        // The string argument comes second but is placed first in the message: e(7, "bad ") gives
        // "bad 7".
        String str2 = str + obj;
        throw new IllegalStateException(str2.toString());
    }

    public static void f(Object obj, String str, Object obj2) {
        String str2 = str + obj + obj2;
        throw new IllegalArgumentException(str2.toString());
    }

    public static void g(String str) {
        throw new UnsupportedOperationException(str);
    }

    public static void h(String str, Object obj, Object obj2, Object obj3) {
        String str2 = str + obj + obj2 + obj3;
        throw new IllegalStateException(str2.toString());
    }

    public static void i(String str, Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        String str2 = str + obj + obj2 + obj3 + obj4 + obj5;
        throw new IllegalArgumentException(str2.toString());
    }

    public static void j(String str, Object obj, Object obj2, Object obj3, Object obj4, Throwable th) {
        String str2 = str + obj + obj2 + obj3 + obj4;
        throw new RuntimeException(str2, th);
    }

    public static void k(String str, Object obj, Throwable th) {
        String str2 = str + obj;
        throw new RuntimeException(str2, th);
    }

    public static void l(StringBuilder sb, Object obj) {
        // Appends to the caller's own StringBuilder, so the builder is left changed after the
        // throw.
        sb.append(obj);
        String sb2 = sb.toString();
        throw new IllegalArgumentException(sb2.toString());
    }

    public static void m(StringBuilder sb, Object obj, Object obj2) {
        sb.append(obj);
        sb.append(obj2);
        String sb2 = sb.toString();
        throw new IllegalArgumentException(sb2.toString());
    }

    public static void n(StringBuilder sb, Object obj, Object obj2, Object obj3) {
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        String sb2 = sb.toString();
        // Unlike the other builder helpers l and m, this one throws IllegalStateException.
        throw new IllegalStateException(sb2);
    }

    public static void o(Object obj, String str) {
        String str2 = str + obj;
        throw new IllegalStateException(str2);
    }

    public static void p(Object obj, String str, Object obj2) {
        throw new IllegalStateException(str + obj + obj2);
    }

    /**
     * Throws a plain RuntimeException with the given text and no cause.
     */
    public static void q(String str) {
        throw new RuntimeException(str);
    }

    public static void r(Object obj, String str) {
        throw new RuntimeException(str + obj);
    }

    public static void s(Object obj, String str) {
        String str2 = str + obj;
        throw new IllegalArgumentException(str2);
    }

    public static void t(Object obj, String str) {
        String str2 = str + obj;
        throw new RuntimeException(str2);
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Selector 18 maps a work list; 21 to 25 and the default each pass the object on as an m5
        // to one of the listed static methods.
        switch (this.a) {
            case 18:
                Iterable iterable = (List) obj;
                a_2 workInfoMapper = WorkSpec.y;
                // A null list is returned as null; otherwise each WorkInfoPojo is replaced by the
                // result of its a() in a new list of the same order.
                if (iterable != null) {
                    ArrayList arrayList = new ArrayList(CollectionsKt.r(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((WorkSpec.WorkInfoPojo) it.next()).a());
                    }
                    iterable = arrayList;
                }
                return iterable;
            case 21:
                return c3.y((m5) obj);
            case 22:
                return c3.v((m5) obj);
            case 23:
                return c3.u((m5) obj);
            case 24:
                return c3.w((m5) obj);
            case 25:
                return c3.x((m5) obj);
            default:
                return o3.h((m5) obj);
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Fails the future at once with IllegalStateException, so any caller awaiting it sees that
        // error.
        completer.c(new IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"));
        // The returned string only labels the future for debugging; it is not the future's value.
        return "default failing getForegroundInfoAsync";
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] b() {
        // Each call builds new extractor instances, so callers never share extractor state between
        // streams.
        switch (this.a) {
            case 0:
                TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);
                ImmutableList formats = ImmutableList.C();
                DefaultTsPayloadReaderFactory defaultTsPayloadReaderFactory = new DefaultTsPayloadReaderFactory(0, formats);
                SubtitleParser.Factory factory = SubtitleParser.Factory.a;
                // Selector 0 returns one TsExtractor with a timestamp adjuster starting at 0 and a
                // payload reader factory given flags 0 and an empty format list.
                return new Extractor[]{new TsExtractor(1, 1, factory, timestampAdjuster, defaultTsPayloadReaderFactory)};
            default:
                // Any other selector returns a single WavExtractor.
                return new Extractor[]{new WavExtractor()};
        }
    }
}
