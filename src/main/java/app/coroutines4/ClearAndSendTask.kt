package app.coroutines4

import app.codec.CallbackOutputBuffer
import java.nio.Buffer

/**
 * Clears a released [buffer] and returns it to the [owner]'s available buffers; the counterpart of
 * [SendBufferTask], which passes a queued buffer on.
 */
internal class ClearAndSendTask(val buffer: CallbackOutputBuffer, private val owner: InputBufferMediator) {
  /**
   * clear() resets position and limit without zeroing, so the next writer gets the full capacity.
   */
  suspend fun run() {
    (buffer.buffer as Buffer).clear()
    owner.availableBuffers.send(buffer)
  }
}
