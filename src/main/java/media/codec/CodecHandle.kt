/*
 * Holds a codec's semaphore together with its name and sequence number.
 */
package media.codec

import kotlinx.coroutines.sync.Semaphore

class CodecHandle(
    val semaphore: Semaphore,
    val name: String,
    val sequence: Int,
)
