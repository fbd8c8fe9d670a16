/*
 * Adapts a MediaCodec to its asynchronous callback mode and turns the callbacks into coroutine
 * channels. Each callback runs on a private HandlerThread. It fills a pooled input or output
 * wrapper with the codec, slot index and ByteBuffer, then sends it to inputChannel or
 * outputChannel for consumers to take. The wrappers later queue or release their slot by launching
 * on scope2, whose dispatcher runs on that same thread, so codec calls stay on one thread. Format
 * changes go to outputFormatFlow.
 */
package app.codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger2

class AsyncMediaCodec(codec: MediaCodec, tag: String) : MediaCodec.Callback() {

    @JvmField val codec: MediaCodec
    @JvmField val tag: String
    val handlerThread: HandlerThread

    val context2: CoroutineContext
    val scope2: CoroutineScope

    internal val inputPool: BufferPool2<CodecInputBuffer>
    internal val outputPool: BufferPool2<CodecOutputBuffer>
    internal val inputChannel: Channel<CodecInputBuffer>
    internal val outputChannel: Channel<CodecOutputBuffer>

    /**
     * Created on first read with the codec's current output format. onOutputFormatChanged reads it
     * too, so the first format change creates it if nothing read it before.
     */
    val outputFormatFlow = lazy {
        MutableStateFlow(this.codec.outputFormat)
    }

    init {

        this.codec = codec
        this.tag = "AsyncMediaCodec" + "#" + tag
        this.handlerThread = HandlerThread("$tag#HandlerThread").also { handlerThread ->
            handlerThread.start()
        }
        val handler = Handler(this.handlerThread.looper)
        // The Job lets scope2 be cancelled as a whole. .immediate runs a coroutine launched from
        // the handler thread at once instead of posting it to the looper.
        this.context2 =
            Job() + handler.asCoroutineDispatcher("$tag#Dispatcher").immediate
        this.scope2 = CoroutineScope(this.context2)

        inputPool = BufferPool2(30)
        outputPool = BufferPool2(30)

        inputChannel = Channel(30)
        // Unlike inputChannel, this never blocks the codec thread: with 30 wrappers already
        // waiting, the newest is dropped and onUndeliveredElement returns it to outputPool.
        outputChannel = Channel(
            capacity = 30,
            onBufferOverflow = BufferOverflow.DROP_LATEST,
            onUndeliveredElement = { outputBuffer ->
                Logger2.debug(tag) { "Dropped output buffer #${outputBuffer.index}" }
                outputPool.release(outputBuffer)
            }
        )

        // Set last because the callbacks use the pools and channels built above; passing handler
        // makes them arrive on handlerThread.
        codec.setCallback(this, handler)
    }

    override fun onError(codec: MediaCodec, codecException: MediaCodec.CodecException) {
        codecException.printStackTrace()
        Logger2.error("onError: ", this.tag, codecException)
        codec.release()
        throw codecException
    }

    override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
        val inputBuffer =
            inputPool.acquire() ?: CodecInputBuffer(this.scope2, this.inputPool, codec, index, this.tag)
        Logger2.verbose(this.tag, BufferStatusMessage(index, 0))
        try {
            inputBuffer.codec = codec
            inputBuffer.index = index
            inputBuffer.buffer = codec.getInputBuffer(index)
            // With 30 wrappers unread, this blocks the handler thread until a consumer takes one.
            this.inputChannel.trySendBlocking(inputBuffer)
            Logger2.verbose(this.tag, BufferStatusMessage(index, 1))
        } catch (e: IllegalStateException) {
            Logger2.warn(this.tag, BufferAcquireError(e, 0))
            inputPool.release(inputBuffer)
        }
    }

    override fun onOutputBufferAvailable(
        codec: MediaCodec,
        index: Int,
        info: MediaCodec.BufferInfo,
    ) {
        val outputBuffer = this.outputPool.acquire()
            ?: CodecOutputBuffer(this.scope2, this.outputPool, codec, index, info, this.tag)

        Logger2.verbose(this.tag, BufferStatusMessage(index, 2))
        try {
            outputBuffer.buffer = outputBuffer.codec.getOutputBuffer(index)
            outputBuffer.codec = codec
            outputBuffer.index = index
            outputBuffer.info = info
            this.outputChannel.trySendBlocking(outputBuffer)
            Logger2.verbose(this.tag, BufferStatusMessage(index, 3))
        } catch (e: IllegalStateException) {
            Logger2.warn(this.tag, BufferAcquireError(e, 1))
            this.outputPool.release(outputBuffer)
        }
    }

    override fun onOutputFormatChanged(codec: MediaCodec, outputFormat: MediaFormat) {
        Logger2.debug(this.tag, FormatChangeMessage(0, outputFormat))

        this.outputFormatFlow.value.tryEmit(outputFormat)
    }
}
