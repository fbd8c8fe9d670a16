package app.coroutines4

import app.codec.CallbackOutputBuffer

/**
 * Hands a queued [buffer] on to the [owner]'s queued inputs; the counterpart of [ClearAndSendTask],
 * which returns a released buffer to the available ones.
 */
internal class SendBufferTask(private val buffer: CallbackOutputBuffer, private val owner: InputBufferMediator) {
  suspend fun run() {
    // Suspends while queuedInputs already holds bufferCount buffers.
    owner.queuedInputs.send(buffer)
  }
}
