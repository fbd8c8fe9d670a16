package app.buffer

import app.buffer.storage.Buffer
import app.scope.BitFlags
import kotlin.time.Duration
import packet.InputPacket

/**
 * One demuxed sample, filled in place by the extractor and queued by a decoder: its bytes, the
 * track it was read from, its presentation time and its flags (PacketFlag bits: 8 before the seek
 * position, 16 end of stream).
 */
class DataPacket(
    val buffer: Buffer,
    var trackIndex: Int = -1,
    var pts: Duration = Duration.ZERO,
    var flags: BitFlags = BitFlags(0),
) : InputPacket
