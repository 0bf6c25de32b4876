/*
 * Groups several small behaviours behind one class whose integer selector, fixed at construction,
 * picks what each interface method does: building extractor arrays, mapping values as a Guava
 * Function, filtering ID3 frames and loading extractor constructors by reflection. Every interface
 * method switches on that same selector, and each switch falls back to a default branch for values
 * it does not list. Static helpers build a message and throw, so a caller can raise an exception
 * in a single call.
 */
package io.bidmachine.media3.extractor;

import com.fyber.inneractive.sdk.player.exoplayer2.r;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import io.bidmachine.media3.common.util.TimestampAdjuster;
import io.bidmachine.media3.extractor.amr.AmrExtractor;
import io.bidmachine.media3.extractor.flac.FlacExtractor;
import io.bidmachine.media3.extractor.flv.FlvExtractor;
import io.bidmachine.media3.extractor.metadata.id3.Id3Decoder;
import io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor;
import io.bidmachine.media3.extractor.mp4.Mp4Extractor;
import io.bidmachine.media3.extractor.mp4.Track;
import io.bidmachine.media3.extractor.ogg.OggExtractor;
import io.bidmachine.media3.extractor.text.CuesWithTiming;
import io.bidmachine.media3.extractor.text.CuesWithTimingSubtitle;
import io.bidmachine.media3.extractor.text.SubtitleParser;
import io.bidmachine.media3.extractor.ts.Ac3Extractor;
import io.bidmachine.media3.extractor.ts.Ac4Extractor;
import io.bidmachine.media3.extractor.ts.AdtsExtractor;
import io.bidmachine.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import io.bidmachine.media3.extractor.ts.PsExtractor;
import io.bidmachine.media3.extractor.ts.TsExtractor;
import io.bidmachine.media3.extractor.wav.WavExtractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

public final class a_2 implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory, Id3Decoder.FramePredicate, Function {

    /**
     * Selector read by every switch below; final, so one instance keeps one behaviour.
     */
    public final int a;

    /**
     * Ignores the extractor argument and fixes the selector to 7, which apply handles as a plain
     * cast to Track.
     */
    public a_2(FragmentedMp4Extractor extractor) {
        this.a = 7;
    }

    public a_2(int i10) {
        this.a = i10;
    }

    public static void e() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Always throws; the message is the prefix followed by the value, so f(3, "bad: ") throws with
     * "bad: 3".
     */
    public static void f(int value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    /**
     * Appends to the caller's builder, so that builder is changed before the exception is thrown.
     */
    public static void g(int value, StringBuilder sb) {
        sb.append(value);
        String message = sb.toString();
        throw new IndexOutOfBoundsException(message);
    }

    public static void h(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    /**
     * Text order is message, then first, then second.
     */
    public static void i(Object first, String message, Object second) {
        String text = new StringBuilder(message).append(first).append(second).toString();
        throw new IllegalStateException(text);
    }

    /**
     * Goes through sneakyThrow, so no throws clause is needed whatever kind of exception r is.
     */
    public static void j(String message) {
        throw sneakyThrow(new r(message));
    }

    public static void k(String message, Object first, Object second, Object third, Object fourth) {
        String text = new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalStateException(text);
    }

    public static void l(StringBuilder sb, Object value) {
        sb.append(value);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }

    public static void m() {
        throw new OutOfMemoryError();
    }

    /**
     * Adds a closing single quote, so n("x", "name '") throws with "name 'x'".
     */
    public static void n(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).append('\'').toString());
    }

    /**
     * GeneralSecurityException is checked; sneakyThrow lets it leave a method that declares no
     * throws clause.
     */
    public static void o(String message) {
        throw sneakyThrow(new GeneralSecurityException(message));
    }

    public static void p(String message) {
        throw new NoSuchElementException(message);
    }

    @Override // io.bidmachine.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        // Each call builds new extractor instances; selectors not listed, such as 0 or 7, fall
        // through to the WAV extractor.
        switch (this.a) {
            case 2:
                return new Extractor[]{new AmrExtractor()};
            case 3:
                return new Extractor[]{new FlacExtractor()};
            case 4:
                return new Extractor[]{new FlvExtractor()};
            case 9:
                SubtitleParser.Factory factory = SubtitleParser.Factory.UNSUPPORTED;
                return new Extractor[]{new Mp4Extractor(factory, 16)};
            case 10:
                return new Extractor[]{new OggExtractor()};
            case 12:
                return new Extractor[]{new Ac3Extractor()};
            case 13:
                return new Extractor[]{new Ac4Extractor()};
            case 14:
                return new Extractor[]{new AdtsExtractor(0)};
            case 15:
                return new Extractor[]{new PsExtractor()};
            case 16:
                // The TS extractor gets a timestamp adjuster starting at 0, an empty list for the
                // payload reader factory and the UNSUPPORTED subtitle factory.
                TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);
                ImmutableList list = ImmutableList.of();
                SubtitleParser.Factory factory2 = SubtitleParser.Factory.UNSUPPORTED;
                return new Extractor[]{new TsExtractor(1, 1, factory2, timestampAdjuster, new DefaultTsPayloadReaderFactory(0, list))};
            default:
                return new Extractor[]{new WavExtractor()};
        }
    }

    @Override // com.google.common.base.Function
    public Object apply(Object obj) {
        // Selectors 7 and 8 return the argument unchanged; anything other than a Track fails with
        // ClassCastException.
        switch (this.a) {
            case 7:
                return (Track) obj;
            case 8:
                Track track = (Track) obj;
                int i = Mp4Extractor.G;
                return track;
            default:
                CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
                Ordering ordering = CuesWithTimingSubtitle.c;
                long time = cuesWithTiming.b;
                // The sentinel -9223372036854775807 maps to 0, so b = 500 gives 500 and the
                // sentinel gives 0.
                return Long.valueOf(time == -9223372036854775807L ? 0L : time);
        }
    }

    // Matches COMM and MLLT frames.
    @Override // io.bidmachine.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Selector 5 rejects every frame.
        switch (this.a) {
            case 5:
                return false;
            default:
                // With majorVersion 2 only the first three ids are compared; other versions must
                // match all four.
                return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
        }
    }

    @Override // io.bidmachine.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Constructor constructor = null;
        switch (this.a) {
            case 0:
                int[] extractorOrder = DefaultExtractorsFactory.e;
                // isAvailable is invoked as a static method; only an exact Boolean.TRUE leads to
                // the lookup, so false or null leaves the result null, and a missing class throws
                // ClassNotFoundException to the caller.
                if (Boolean.TRUE.equals(Class.forName("io.bidmachine.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null).invoke(null, null))) {
                    constructor = Class.forName("io.bidmachine.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(int.class);
                }
                return constructor;
            default:
                int[] defaultOrder = DefaultExtractorsFactory.e;
                // Looks up the no-argument constructor; if the class is absent,
                // ClassNotFoundException reaches the caller.
                return Class.forName("io.bidmachine.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(null);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler asks for no throws
        // clause; the return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
