package buffers

import android.media.MediaFormat
import app.buffer.DataPacket
import app.buffer.storage.Buffer
import java.nio.ByteBuffer
import media.format.AndroidMediaFormat
import packet.InputPacket

/**
 * A merged class, told apart by [kind]. Kind 17 is a frame source's packet pool: [acquire] makes
 * a packet for the stream when no spare one is free. Kinds 4 and 5 (writers that
 * app/core4/DispatchHandler picks by barcode format) are defined in no file.
 */
class FrameBufferPool(val kind: Int) {

    /**
     * A fresh packet whose buffer holds the stream's largest sample: its max input size, else
     * 1 MiB (the default BufferMediator takes).
     */
    fun acquire(format: AndroidMediaFormat): InputPacket {
        val media = format.format
        val size = if (media.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
            media.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
        } else {
            1024 * 1024
        }
        return DataPacket(Buffer(ByteBuffer.allocateDirect(size)))
    }
}
