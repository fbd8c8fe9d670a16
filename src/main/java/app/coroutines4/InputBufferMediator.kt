package app.coroutines4

import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import app.codec.CallbackOutputBuffer
import app.gl.egl.EglCore
import app.media12.CodecSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A [CodecSession] that is **not** a codec: it hands out software input buffers through
 * [eventChannel] and passes the queued ones on through [inputChannel]. Released buffers are cleared
 * and offered again.
 */
class InputBufferMediator : CodecSession {

  private val scope: CoroutineScope
  private val handlerThread: HandlerThread
  private var currentFormat: MediaFormat? = null
  /**
   * Also the capacity of both channels, and the number of buffers loop() creates.
   */
  private val bufferCount = 10
  /**
   * Only ever grows: with 20480 and a format max of 8192 it stays 20480; with 65536 it becomes
   * 65536.
   */
  private var maxInputSize = 20 * 1024 // Default 20KB, will be updated based on format

  val availableBuffers = Channel<CallbackOutputBuffer>(bufferCount)
  val queuedInputs = Channel<CallbackOutputBuffer>(bufferCount)
  val formatFlow = MutableStateFlow<MediaFormat>(MediaFormat())
  override val outputChannel = Channel<Any>()

  @Suppress("UNCHECKED_CAST")
  override val inputChannel: Channel<Any> get() = queuedInputs as Channel<Any>

  @Suppress("UNCHECKED_CAST")
  override val stateFlow: MutableStateFlow<Any> get() = formatFlow as MutableStateFlow<Any>
  override val format: MediaFormat? get() = currentFormat
  @Suppress("UNCHECKED_CAST")
  override val eventChannel: Channel<Any> get() = availableBuffers as Channel<Any>

  override val decoderState: EglCore? get() {
    throw IllegalStateException("Not supported")
  }

  init {
    handlerThread = HandlerThread("InputBufferMediator")
    handlerThread.start()
    // One handler thread runs every launched task, so queue and release tasks run in launch order.
    scope = CoroutineScope(Handler(handlerThread.looper).asCoroutineDispatcher() + Job())
  }

  override fun configure2(format: MediaFormat, surface: Surface?) {
    // Grow the buffer size to the format's max input size
    maxInputSize = (if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else null)
      ?.let { maxOf(it, maxInputSize) }
      ?: maxInputSize

    // Never go below the stored format's max input size
    val previousSize = currentFormat
      ?.takeIf { it.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) }
      ?.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) ?: 0
    maxInputSize = maxOf(maxInputSize, previousSize)
    currentFormat = format

    // Publish the new format
    formatFlow.value = format
  }

  override fun release() {
    // Takes the next available buffer and releases it on the mediator's thread.
    scope.launch { availableBuffers.receive().releaseOutputBuffer(false) }
  }

  /** Passes a queued buffer on to [queuedInputs]. */
  private fun onQueue(buffer: CallbackOutputBuffer) {
    scope.launch { SendBufferTask(buffer, this@InputBufferMediator).run() }
  }

  /** Clears a released buffer and offers it again through [availableBuffers]. */
  private fun onRelease(buffer: CallbackOutputBuffer) {
    scope.launch { ClearAndSendTask(buffer, this@InputBufferMediator).run() }
  }

  /**
   * Offers [bufferCount] fresh direct [CallbackOutputBuffer]s of [maxInputSize] bytes through
   * [availableBuffers].
   */
  override suspend fun readFrame() {
    repeat(bufferCount) {
      // The size is read here, so configure2() must come before readFrame() for the format's size to
      // apply.
      val freshBuffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder())
      val buffer = CallbackOutputBuffer(freshBuffer, { onQueue(it as CallbackOutputBuffer) }, { onRelease(it as CallbackOutputBuffer) })
      availableBuffers.send(buffer)
    }
  }

  override suspend fun next() {
  }

  override suspend fun poll() {
    // Cancelling drops buffers still held in either channel and fails any send still waiting.
    availableBuffers.cancel()
    queuedInputs.cancel()
    scope.cancel()
    handlerThread.quitSafely()
  }
}
