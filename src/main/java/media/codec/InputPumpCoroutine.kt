/*
 * Delegates to queueInputPacket with this decoder's buffer manager and codec.
 */
package media.codec

import packet.InputPacket

internal suspend fun CodecDecoder.inputPumpCoroutine(inputSource: InputPacket) =
    queueInputPacket(inputSource, bufferManager, codec)
