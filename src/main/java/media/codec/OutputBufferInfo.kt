package media.codec

import android.media.MediaCodec

/**
 * One output buffer announced by the codec: its index packed with the flush generation (as
 * [AvailableBuffer.pack] does) and the codec's buffer info.
 */
class OutputBufferInfo(
    val packedBufferIndex: Long,
    val codecBufferInfo: MediaCodec.BufferInfo,
)
