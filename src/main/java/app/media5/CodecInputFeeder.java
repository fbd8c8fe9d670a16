/*
 * Runs one step of a codec renderer's pipeline. The step is chosen by kind, and each step ends by
 * calling postPrepare. Kind 0 copies one sample from the extractor into a free codec input buffer.
 * It queues that buffer with the sample's size, flags and time, then advances the extractor. Any
 * other kind clears needsOutput and flushes the codec. The renderer's codec wrapper, extractor,
 * sample holder, track, position and ended flag are shared state that this class reads and
 * updates.
 */
package app.media5;

import android.media.MediaCodec;
import android.media.MediaExtractor;

import app.analytics3.AppHelpersKt;
import app.media4.ExtractorTrack;
import app.media4.SampleReader;
import app.scope.BitFlags;

import codec.AsyncMediaCodecAdapter;
import codec.BufferFlag;

import com.google.android.gms.internal.play_billing.C_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CodecInputFeeder implements Function0 {
    /**
     * 0 selects feeding one input sample, and any other value selects the flush path.
     */
    public final int kind;
    public final CodecRenderer feeder;

    public CodecInputFeeder(CodecRenderer codecRenderer, int i) {
        this.kind = i;
        this.feeder = codecRenderer;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        CodecRenderer codecRenderer = this.feeder;
        switch (i) {
            case 0:
                // The index returned here is then used to fetch an input buffer. A negative value
                // means no buffer is free, so the step only reschedules through postPrepare.
                int dequeueOutputIndex = codecRenderer.codecWrapper.dequeueOutputIndex();
                if (dequeueOutputIndex < 0) {
                    codecRenderer.postPrepare();
                } else {
                    AsyncMediaCodecAdapter asyncMediaCodecAdapter = codecRenderer.codecWrapper;
                    ByteBuffer inputBuffer = ((MediaCodec) asyncMediaCodecAdapter.codec).getInputBuffer(AppHelpersKt.requireNonNegativeIndex(dequeueOutputIndex));
                    // A null buffer is treated like a missing index, so nothing is queued.
                    if (inputBuffer == null) {
                        codecRenderer.postPrepare();
                    } else {
                        ((Buffer) inputBuffer).clear();
                        // Loads the next sample's track, time and flags into sampleHolder, before
                        // anything is read.
                        codecRenderer.extractor.refill(codecRenderer.sampleHolder);
                        ExtractorTrack extractorTrack = codecRenderer.sampleHolder.track;
                        // Samples from another track, or with no track, are not queued. The
                        // extractor is also not advanced in that case.
                        if (extractorTrack == null || extractorTrack.id != codecRenderer.track.id) {
                            codecRenderer.postPrepare();
                        } else {
                            // Latches ended the first time a sample's time passes positionUs. It
                            // is never reset here. For example, a sample at time 5000 with
                            // positionUs 4000 sets it.
                            if (!codecRenderer.ended && codecRenderer.sampleHolder.timeUs > codecRenderer.positionUs) {
                                codecRenderer.ended = true;
                            }
                            // The returned byte count becomes the queued size, and it is also
                            // passed to C_2.p together with the sample flags to produce p.
                            long readSample = SampleReader.readSample(codecRenderer.extractor, inputBuffer);
                            int p = C_2.p(codecRenderer.sampleHolder.sampleFlags, readSample);
                            // When flag value 4 is set in p, the buffer is queued with size 0 and
                            // time 0, and the bytes just read are ignored.
                            if (BitFlags.hasFlag(p, new BufferFlag(4))) {
                                asyncMediaCodecAdapter.queueInputBuffer(AppHelpersKt.requireNonNegativeIndex(dequeueOutputIndex), 0, p, 0L);
                            } else {
                                // The long byte count is narrowed to int, because that is the size
                                // argument queueInputBuffer takes.
                                asyncMediaCodecAdapter.queueInputBuffer(AppHelpersKt.requireNonNegativeIndex(dequeueOutputIndex), (int) readSample, p, codecRenderer.sampleHolder.timeUs);
                            }
                            ((MediaExtractor) codecRenderer.extractor.mediaExtractor).advance();
                            codecRenderer.postPrepare();
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Clears needsOutput before flushing, then reschedules just as kind 0 does.
                codecRenderer.needsOutput = false;
                codecRenderer.codecWrapper.flush2();
                codecRenderer.postPrepare();
                return Unit.INSTANCE;
        }
    }
}
