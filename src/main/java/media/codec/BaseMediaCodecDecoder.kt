/*
 * Wraps a MediaCodec running in asynchronous callback mode and turns its callbacks into buffer
 * announcements for FrameBufferManager. Each input or output buffer index is packed with the
 * current flush generation and pushed into a bounded channel, where coroutines on decoderContext
 * pick it up. The expected order is startCodec, which registers this object as the callback before
 * configure, then start, and finally releaseCodec. Flushing raises the generation so that entries
 * announced earlier are skipped. Volatile fields and the buffer manager hold the state shared
 * between the callback handler and the coroutines.
 */
package media.codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import app.index.LooperDispatcher
import app.log.Logger2
import app.frame2.DataFrame
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext
import media.format.AndroidMediaFormat
import packet.InputPacket

internal abstract class BaseMediaCodecDecoder(
    @JvmField val codec: MediaCodec,
    val handle: CodecHandle,
    @JvmField val inputFormat: MediaFormat,
    handlerDispatcher: LooperDispatcher,
    tag: String,
) : MediaCodec.Callback(), Decoder<InputPacket, DataFrame>, CoroutineScope {

    /** `true` while the codec is running; a flush is skipped otherwise. */
    @Volatile @JvmField
    var running = false

    @Volatile
    var outputFormat: AndroidMediaFormat? = null

    /**
     * Because this is a SupervisorJob, a failing child coroutine does not cancel its siblings or
     * the context; releaseCodec cancels its children first and the job itself last.
     */
    private val job = SupervisorJob()

    @JvmField val decoderContext = handlerDispatcher.dispatcher + CoroutineName("MediaCodecDecoder#$tag") + job +
        DecoderErrorHandler(CoroutineExceptionHandler)

    /**
     * Whether end-of-stream output buffers are released here instead of being handed on.
     */
    val inputEnabled = true
    /**
     * The packed index's high 32 bits are read as the codec's output buffer index. Returning true
     * tells receiveOutput that the buffer was released here and must not be handed on.
     */
    @JvmField val bufferManager = FrameBufferManager(decoderContext) { packedIndex ->
        if (inputEnabled) {
            codec.releaseOutputBuffer((packedIndex shr 32).toInt(), false)
        }
        inputEnabled
    }

    override val coroutineContext: CoroutineContext = decoderContext

    val handler: Handler = handlerDispatcher.handler

    @JvmField val handleCode = handle.sequence

    /** Logs the codec error; no recovery is attempted here. */
    override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
        Logger2.error(
            TAG,
            "onError: isRecoverable: ${e.isRecoverable}, isTransient: ${e.isTransient}",
            e,
        )
    }

    override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
        // The index is stamped with the generation at announcement time, so receivers drop it once
        // a flush raises flushGeneration. The channel holds 1024 entries. If it is full or closed,
        // trySend fails and error throws IllegalStateException on the callback thread.
        val indexPair = AvailableBuffer.pack(index, bufferManager.flushGeneration)
        val result = bufferManager.inputChannel.trySend(AvailableBuffer(indexPair))
        if (result.isFailure) {
            error("Failed to send input buffer!")
        }
    }

    override fun onOutputBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {
        val indexPair = AvailableBuffer.pack(index, bufferManager.flushGeneration)
        val result = bufferManager.outputChannel.trySend(OutputBufferInfo(indexPair, info))
        if (result.isFailure) {
            error("Failed to new output buffer!")
        }
    }

    override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
        // This runs on the callback handler while other code reads the field, which is why the
        // field is volatile.
        outputFormat = AndroidMediaFormat(format)
        Logger2.info(TAG) { "onOutputFormatChanged: $format" }
        Logger2.debug(TAG) { "mime: ${format.getString(MediaFormat.KEY_MIME)}" }
        Logger2.debug(TAG) { "hasWidth: ${format.containsKey(MediaFormat.KEY_WIDTH)}" }
        Logger2.debug(TAG) { "hasHeight: ${format.containsKey(MediaFormat.KEY_HEIGHT)}" }
    }

    /** Starts the codec on its context and marks it running. */
    suspend fun start() = withContext(decoderContext) {
        codec.start()
        running = true
    }

    /**
     * Configures the [MediaCodec] for decoding.
     */
    abstract fun configure()

    companion object {

        /** Release all resources. */
        @JvmStatic
        suspend fun releaseCodec(decoder: BaseMediaCodecDecoder) {
            val handle = decoder.handle
            try {
                // Only the children are cancelled here, so running coroutines stop but the job
                // stays active. Cancelling the job first would make the withContext below fail
                // with CancellationException before flush and release run.
                decoder.job.cancelChildren()
                withContext(decoder.decoderContext) {
                    decoder.flush()
                    // After release, the codec must not be used.
                    decoder.codec.release()
                }
            } finally {
                // This sits in finally, so the handle's semaphore permit is returned even when
                // flush or release throws.
                handle.semaphore.release()
                Logger2.debug("CodecResourceMonitor#${handle.name}") {
                    "Release ${handle.name}-decoder#${handle.sequence}@$handle," +
                        " ${handle.semaphore.availablePermits} decoder(s) left"
                }
            }
            decoder.job.cancel()
        }

        private const val TAG = "BaseMediaCodecDecoder"
    }
}
