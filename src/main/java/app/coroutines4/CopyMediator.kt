package app.coroutines4

import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Log
import app.codec.CodecInput
import app.codec.CodecOutput
import app.media12.CodecController
import app.media12.CodecHandler
import app.media12.CodecSession
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

/**
 * Copies each output buffer of [inputSource] into the next free input buffer of [outputTarget],
 * queues it and releases the source buffer, until the end-of-stream flag comes through.
 */
class CopyMediator : CodecHandler, CodecController {
  /** The upstream session that provides output buffers. */
  lateinit var inputSource: CodecSession
  /** The downstream session that provides input buffers. */
  lateinit var outputTarget: CodecSession

  override suspend fun next() {
    coroutineScope {
      if (!isActive) return@coroutineScope
      // One output is taken before the loop, so each pass pairs exactly one output with one input
      // buffer.
      var output = inputSource.inputChannel.receive() as CodecOutput
      while (true) {
        val input = outputTarget.eventChannel.receive() as CodecInput
        // put copies the output's remaining bytes and throws BufferOverflowException if the input
        // buffer has less room.
        input.buffer.put(output.buffer)
        input.queueInputBuffer(
          output.outputBufferInfo().offset,
          output.outputBufferInfo().size,
          output.outputBufferInfo().flags,
          output.outputBufferInfo().presentationTimeUs
        )
        // The flag is read before the output is released; the end-of-stream buffer is still copied
        // and queued, so downstream receives the flag.
        val eos = output.outputBufferInfo().flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
        output.releaseOutputBuffer(false)
        if (eos) {
          Log.d("CopyMediator", "Copy EOS")
          break
        }
        // Checked only after the release, so leaving never strands a received output buffer.
        if (!isActive) return@coroutineScope
        output = inputSource.inputChannel.receive() as CodecOutput
      }
    }
  }

  override suspend fun poll() = Unit

  override suspend fun readFrame() = Unit

  override val mediaFormat: MediaFormat? get() = null

  override fun attach(source: CodecSession) {
    this.inputSource = source
  }

  /**
   * Despite its name, this sets the downstream target; both targets must be set before next().
   */
  override fun detach(target: CodecSession) {
    this.outputTarget = target
  }
}
