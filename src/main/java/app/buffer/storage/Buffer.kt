package app.buffer.storage

import app.datatypes.DataSize
import app.reel.buffer.ByteSource
import java.nio.ByteBuffer

/**
 * Mutable holder. data may be null; offset starts at 0 and size at 0 bytes.
 */
data class Buffer(
    var data: ByteBuffer?,
    var offset: UInt = 0u,
    var size: DataSize = DataSize(0L)
) : ByteSource
