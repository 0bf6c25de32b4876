/*
 * Static helpers that build a message and throw, so a call site can raise an exception in one
 * call. Every public method is declared void but never returns normally.
 */
package retrofit2;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlinx.serialization.UnknownFieldException;

public final class b {
    public static void a(int i) {
        throw new UnknownFieldException(i);
    }

    public static void b(Object obj, String str) {
        // sneakyThrow lets the checked SSLPeerUnverifiedException escape a method with no throws
        // clause. The message is str followed by obj's string form.
        throw sneakyThrow(new SSLPeerUnverifiedException(new StringBuilder(str).append(obj).toString()));
    }

    public static void c(String prefix, Object subject, long packageId, Object reason, Throwable cause) {
        // The message reads prefix, subject, ", pkg id:", packageId, ", caused by:", then reason,
        // and the cause is kept as the exception's cause.
        throw new com.bykv.vk.openvk.preload.geckox.b.b(new StringBuilder(prefix).append(subject).append(", pkg id:").append(packageId).append(", caused by:").append(reason).toString(), cause);
    }

    public static void d(String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void e(StringBuilder sb, Object first, Object second) {
        sb.append(first).append(second);
        // The caller's builder has both values appended before the throw, so it still holds them
        // if the exception is caught.
        throw new IllegalArgumentException(sb.toString());
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
