package app.buffer.storage

import app.datatypes.DataSize
import app.format.ByteSource
import java.nio.ByteBuffer

/**
 * Mutable holder. data may be null; offset starts at 0 and size at DataSize.Zero.
 */
data class Buffer(
    var data: ByteBuffer?,
    var offset: UInt = 0u,
    var size: DataSize = DataSize.Zero
) : ByteSource
