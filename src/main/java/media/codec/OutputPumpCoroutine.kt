/*
 * Delegates to dequeueOutput with this decoder's buffer manager and codec.
 */
package media.codec

import app.frame2.DataFrame

internal suspend fun CodecDecoder.outputPumpCoroutine(frame: DataFrame) =
    dequeueOutput(frame, bufferManager, codec)
