/*
 * A consumer that writes each decoded batch of subtitle cues into a track output as one encoded
 * sample. For each batch it encodes the cues, feeds the bytes to the output's delegate as sample
 * data, then emits sample metadata whose time is built from the cue start, the format's subsample
 * offset and a base time. It reads the output's private fields by reflection on every call, so
 * those field names must exist on the runtime class. A format must already be set on the output
 * before cues arrive, or the state check throws.
 */
package androidx.media3.extractor.text;

import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

public final class b implements Consumer {
    public final SubtitleTranscodingTrackOutput a;
    /**
     * Base time in microseconds, used as the sample time when the cue start is unset and added to
     * it when the format has no subsample offset.
     */
    public final long b;
    /**
     * Passed unchanged as the flags argument of every sample's metadata.
     */
    public final int c;

    public b(SubtitleTranscodingTrackOutput subtitleTranscodingTrackOutput, long j, int i) {
        this.a = subtitleTranscodingTrackOutput;
        this.b = j;
        this.c = i;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
        SubtitleTranscodingTrackOutput subtitleTranscodingTrackOutput = this.a;
        // Throws IllegalStateException when no format has been set on the output yet.
        Format format = (Format) Assertions.checkStateNotNull(privateField(subtitleTranscodingTrackOutput, "currentFormat"));
        byte[] encodedCues = ((CueEncoder) privateField(subtitleTranscodingTrackOutput, "cueEncoder")).encode(cuesWithTiming.cues, cuesWithTiming.durationUs);
        ParsableByteArray parsableByteArray = (ParsableByteArray) privateField(subtitleTranscodingTrackOutput, "parsableScratch");
        parsableByteArray.getClass();
        // Points the scratch buffer at the encoded bytes so that sampleData reads exactly
        // encodedCues.length bytes from it.
        parsableByteArray.reset(encodedCues, encodedCues.length);
        TrackOutput delegate = (TrackOutput) privateField(subtitleTranscodingTrackOutput, "delegate");
        delegate.sampleData(parsableByteArray, encodedCues.length);
        long j = cuesWithTiming.startTimeUs;
        long j2 = this.b;
        // An unset start is allowed only when the format carries no subsample offset
        // (Long.MAX_VALUE); otherwise checkState throws, and the time stays the base time.
        if (j == -9223372036854775807L) {
            Assertions.checkState(format.subsampleOffsetUs == Long.MAX_VALUE);
        } else {
            long j3 = format.subsampleOffsetUs;
            // With an offset, the base time is ignored: start 250,000 plus offset 40,000 gives
            // 290,000; without one, base 1,000,000 plus start 250,000 gives 1,250,000.
            if (j3 != Long.MAX_VALUE) {
                j2 = j + j3;
            } else {
                j2 += j;
            }
        }
        delegate.sampleMetadata(j2, this.c, encodedCues.length, 0, null);
    }

    /**
     * getDeclaredField looks only at fields declared on the target's own runtime class, not
     * inherited ones; any reflection failure is rethrown as IllegalStateException.
     */
    private static Object privateField(Object target, String name) {
        try {
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
