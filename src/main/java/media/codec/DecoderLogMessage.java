/*
 * Message text is built only when invoke runs, from payload and index, and payload is cast
 * according to kind: 0 is a Semaphore, 1 a MediaCodec.BufferInfo, 2 a SurfaceSource, and any other
 * kind a BufferElement.
 */
package media.codec;

import android.media.MediaCodec;
import app.transcode.SurfaceSource;
import gl.BufferElement;
import gl.ProgramId;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.sync.Semaphore;

/**
 * Supplies a decoder log message; the kind selects the message.
 */
public final class DecoderLogMessage implements Function0 {
    public final int kind;
    public final Object payload;
    public final int index;

    public DecoderLogMessage(
            int index,
            int kind,
            Object payload
    ) {
        this.kind = kind;
        this.index = index;
        this.payload = payload;
    }

    public DecoderLogMessage(BufferElement type, int location) {
        // This constructor fixes kind at 3, which invoke handles in its default branch: index is
        // read as a program id and payload as the missing attribute.
        this.kind = 3;
        this.payload = type;
        this.index = location;
    }

    @Override
    public Object invoke() {
        Object payload = this.payload;
        int index = this.index;
        switch (kind) {
            case 0:
                // Reports the semaphore permits that are still free when the message is built, not
                // when this object was created.
                return "\uD83D\uDD34 Acquired #" + index + " [" + ((Semaphore) payload).getAvailablePermits() + "]";
            case 1: {
                MediaCodec.BufferInfo info = (MediaCodec.BufferInfo) payload;
                int size = info.size;
                int offset = info.offset;
                kotlin.time.Duration.Companion companion = kotlin.time.Duration.Companion;
                // presentationTimeUs is turned into a Kotlin Duration in microseconds before it is
                // formatted.
                return "Track #" + index + ", size: " + size + ", offset: " + offset
                        + ", time: " + kotlin.time.a_2.u(
                        kotlin.time.DurationKt.toDuration(info.presentationTimeUs, kotlin.time.DurationUnit.MICROSECONDS));
            }
            case 2:
                return "Render frame: "
                        + index + " of " + ((SurfaceSource) payload).frameCount;
            default:
                String programName = ProgramId.describe(index);
                return "Attribute " + ((BufferElement) payload) + " not found for program " + programName;
        }
    }
}
