/*
 * Static helpers that do small sums, build strings, fill maps, check arguments for null, pass
 * composed messages to a y9 reporter and release resources. No method keeps state, so they can be
 * called in any order.
 */
package app.util;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import com.inmobi.media.m1;
import com.inmobi.media.xi;
import com.inmobi.media.y9;
import com.ironsource.adqualitysdk.sdk.bridge.u4f4;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.internal.JsonExceptionsKt;

public abstract class Helpers {
    /**
     * Adds x, y and w and subtracts z, so (1, 2, 3, 4) gives 4; int overflow wraps silently.
     */
    public static int calculate(int x, int y, int z, int w) {
        return x + y - z + w;
    }

    /**
     * Sums the base offset, the label's character count and the payload size, so (10, 5, "abc")
     * gives 18.
     */
    public static int offsetByLength(int baseOffset, int payloadSize, String label) {
        return baseOffset + label.length() + payloadSize;
    }

    public static String jsonSnippet(int index, JsonElement element) {
        return JsonExceptionsKt.f(element.toString(), index).toString();
    }

    /**
     * Throws NullPointerException when name is null; otherwise returns prefix followed by the
     * string form of info.
     */
    public static String appendToString(xi info, String name, String prefix) {
        name.getClass();
        return new StringBuilder(prefix).append(info).toString();
    }

    /**
     * Puts the runtime class name of alpha before value: an Integer and "x" give
     * "java.lang.Integerx".
     */
    public static String prefixWithClassName(String value, Number alpha) {
        return alpha.getClass().getName().concat(value);
    }

    public static String formatTriple(String a, String b, String c) {
        return u4f4.a(a, b, c, new StringBuilder());
    }

    public static Map singletonMap(String key, String value) {
        return MapsKt.g(new Pair(key, value));
    }

    /**
     * Both ints are boxed; with equal keys the second put replaces the first, leaving one entry
     * holding secondValue.
     */
    public static void putTwoEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /**
     * For an executor, the common pool and already terminated executors are left alone; otherwise
     * it shuts down and waits in one-day steps until terminated, calls shutdownNow on the first
     * interrupt only, and sets the thread's interrupt flag again before returning.
     */
    public static void closeResource(AutoCloseable resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            resource.close();
            return;
        }
        if (resource instanceof ExecutorService) {
            ExecutorService executor = (ExecutorService) resource;
            if (executor == ForkJoinPool.commonPool()) {
                return;
            }
            boolean isTerminated = executor.isTerminated();
            if (isTerminated) {
                return;
            }
            executor.shutdown();
            boolean interrupted = false;
            while (!isTerminated) {
                try {
                    isTerminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
                return;
            }
            return;
        }
        if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
            return;
        }
        if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
        } else {
            if (resource instanceof MediaDrm) {
                ((MediaDrm) resource).release();
                return;
            }
            okhttp3.a_2.m();
        }
    }

    /**
     * Joins message and details into one string and passes it with the tag to the reporter's a
     * method; reportConcat and reportWithSuffix do the same through b and c.
     */
    public static void reportMessage(String message, m1 details, y9 reporter, String tag) {
        reporter.a(tag, new StringBuilder(message).append(details).toString());
    }

    public static void reportConcat(String prefix, String suffix, y9 reporter, String tag) {
        reporter.b(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    /**
     * Throws NullPointerException at the first null argument, checked from s1 to s5.
     */
    public static void requireNonNulls(String s1, String s2, String s3, String s4, String s5) {
        s1.getClass();
        s2.getClass();
        s3.getClass();
        s4.getClass();
        s5.getClass();
    }

    /**
     * Appends the three values in order, so ("a", 1.5, "b") yields "a1.5b".
     */
    public static void appendAll(StringBuilder sb, String a, double b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static void reportWithSuffix(String suffix, m1 details, y9 reporter, String tag) {
        reporter.c(tag, new StringBuilder(suffix).append(details).toString());
    }
}
