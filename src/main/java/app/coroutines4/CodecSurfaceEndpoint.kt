package app.coroutines4

import android.media.MediaCodec
import android.media.MediaFormat
import android.opengl.EGLContext
import android.view.Surface
import app.codec.AsyncMediaCodec
import app.codec.StartCodecCoroutine
import app.gl.egl.EglCore
import app.logging.Logger
import app.media12.CodecSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A [CodecSession] that drives a [MediaCodec] through an [AsyncMediaCodec] session.
 */
class CodecSurfaceEndpoint(
  codec: MediaCodec,
  private val mode: Int,
  override val format: MediaFormat? = null,
  /** The EGL context shared with the surface that [decoderState] creates. */
  private val sharedContext: EGLContext? = null,
  tag: String,
) : CodecSession {

  private val session = AsyncMediaCodec(codec, tag)
  /**
   * The session's input channel becomes this endpoint's eventChannel and its output channel
   * becomes inputChannel, so downstream readers take this codec's outputs from inputChannel.
   */
  private val _events = session.inputChannel
  override val outputChannel = Channel<Any>()

  override val inputChannel: Channel<*>
    get() = session.outputChannel

  override val eventChannel: Channel<*>
    get() = _events

  // The codec's published output format (see AsyncMediaCodec.outputFormatFlow).
  override val stateFlow: MutableStateFlow<MediaFormat>
    get() = session.outputFormatFlow.value

  /** Starts the codec's own loop in the session's scope. */
  override suspend fun next() {
    // launch returns at once, so next() does not wait for the codec loop to run or finish.
    session.scope2.launch(block = StartCodecCoroutine(session, null) as suspend CoroutineScope.() -> Unit)
  }

  /** Signals end of stream on the codec's input surface. */
  override fun release() {
    Logger.debug(session.tag) { "release()" }
    // MediaCodec accepts this only for input that comes through a surface from createInputSurface.
    session.codec.signalEndOfInputStream()
  }

  /**
   * The channels are cancelled before stop() so no reader waits on a stopped codec; the handler
   * thread quits only after the scope is cancelled.
   */
  override suspend fun poll() {
    _events.cancel()
    inputChannel.cancel()
    session.codec.stop()
    session.codec.release()
    session.scope2.cancel()
    session.handlerThread.quitSafely()
    Logger.info(session.tag, { "poll()" }, 1)
    outputChannel.close()
  }

  override suspend fun readFrame() = Unit

  override fun configure2(format: MediaFormat, surface: Surface?) {
    Logger.log(2, "configure(format: $format, surface: $surface, mode: Mode(value=$mode))", session.tag)
    // mode is passed unchanged as the flags argument of MediaCodec.configure.
    session.codec.configure(format, surface, null, mode)
  }

  /**
   * Creates the codec's input [android.view.Surface] and wraps it in an [EglCore] that shares
   * [sharedContext].
   */
  override val decoderState: EglCore? get() {
    Logger.debug(session.tag) { "decoderState()" }
    // MediaCodec requires this after configure() and before the codec starts.
    val surface = session.codec.createInputSurface()
    return EglCore(surface, context = sharedContext)
  }
}
