/*
 * Trims a stream of encoded sample buffers to a time range by copying the accepted samples between
 * two fixed pools of buffers. readFrame must fill both pools first. A producer takes empty buffers
 * from eventChannel, fills them and queues them, and onQueue routes them to decodedInputs. next
 * runs on a private handler thread, copies each accepted sample into a pooled buffer, shifts its
 * timestamp and sends it on inputChannel; consumers hand that buffer back through onRelease. After
 * the range or the stream ends, one empty end-of-stream buffer is sent and next returns, and poll
 * tears everything down.
 */
package app.coroutines4

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import app.codec.CodecOutput
import app.codec.QueueOnlyBuffer
import app.codec.ReleaseOnlyBuffer
import app.gl.egl.EglCore
import app.media12.CodecSession
import app.range.TimeRange
import kotlin.time.Duration
import app.scope.BitFlags
import codec.BufferFlag
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.time.DurationUnit.MICROSECONDS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

class BufferMediator(private val range: TimeRange<Duration>) : CodecSession {
    @Volatile
    override var format: MediaFormat? = null
        private set

    @Volatile
    private var surface: Surface? = null

    // Set once a buffer inside the time range has been seen.
    private var reachedEnd = false

    // Set once the end of the time range or of the stream has been reached.
    @JvmField internal var endOfStream = false

    // Set once the end-of-stream buffer has been handed on.
    private var outputDone = false

    override val inputChannel: Channel<ReleaseOnlyBuffer>
        get() = readyInputs

    /**
     * Builds a new flow on every read and throws until configure2 has set a format.
     */
    override val stateFlow: MutableStateFlow<MediaFormat>
        get() {
            return MutableStateFlow(format ?: error("No format provided"))
        }

    /**
     * Builds a new EglCore on every read and throws if configure2 was given no surface.
     */
    override val decoderState: EglCore
        get() {
            return EglCore(
                surface = surface ?: error("No surface provided"),
                context = null,
            )
        }

    override val eventChannel: Channel<QueueOnlyBuffer>
        get() {
            return freeInputs
        }

    override val outputChannel: Channel<CodecOutput>
        get() {
            return rendezvousChannel
        }

    /**
     * The flag is set on the handler thread, the same one next loops on, so the write is ordered
     * with the loop's reads of the plain field; the next buffer that next handles then becomes the
     * final end-of-stream buffer.
     */
    override fun release() {
        scope.launch { endOfStream = true }
    }

    /**
     * Call this before readFrame, since pool buffers are sized from maxInputSize only when they
     * are allocated.
     */
    override fun configure2(format: MediaFormat, surface: Surface?) {
        this.format = format
        this.surface = surface

        // Update max input size from format
        val maxSize = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
            format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
        } else null

        // The size only grows: with the 1,048,576 default, a format asking 500,000 leaves it
        // unchanged, while 4,000,000 raises it.
        maxInputSize = maxOf(maxSize ?: 0, maxInputSize)
    }

    /**
     * A single call drains the whole stream and returns only after the end-of-stream buffer is
     * sent or the scope is cancelled.
     */
    override suspend fun next() {
        withContext(dispatcher) {
            val timeRangeUs = LongRange(
                start = range.start.toLong(MICROSECONDS),
                endInclusive = range.endInclusive.toLong(MICROSECONDS)
            )

            if (isActive.not()) return@withContext

            while (true) {
                val bufferOut = decodedInputs.receive()
                bufferOut.bufferInfo.let {
                    val codecConfig = BitFlags.has(
                        flags = BitFlags(it.flags),
                        contains = BufferFlag(MediaCodec.BUFFER_FLAG_CODEC_CONFIG)
                    )

                    val eos = BitFlags.has(
                        flags = BitFlags(it.flags),
                        contains = BufferFlag(MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                    )

                    val inTimeRange = it.presentationTimeUs >= timeRangeUs.first &&
                            it.presentationTimeUs <= timeRangeUs.last

                    // Codec config and end-of-stream buffers are always passed on.
                    val forward = codecConfig || eos || inTimeRange

                    // Leaving the range after being inside it ends the stream, so the first buffer
                    // past the end (for example 5,100,000 us with the range ending at 5,000,000)
                    // becomes the end-of-stream buffer.
                    if (endOfStream) {
                        reachedEnd = true
                    } else if (forward.not() && reachedEnd) {
                        endOfStream = true
                    } else if (eos) {
                        reachedEnd = true
                        endOfStream = true
                    }

                    if (forward && inTimeRange && reachedEnd.not()) reachedEnd = true

                    // Buffers outside the range are dropped, unless an end-of-stream buffer still
                    // has to be sent.
                    if (forward || (endOfStream && outputDone.not())) {
                        if (endOfStream) {
                            // The sample is rewritten in place as an empty end-of-stream buffer,
                            // so outputDone makes this happen at most once.
                            bufferOut.buffer.clear()
                            it.offset = 0
                            it.size = 0
                            it.presentationTimeUs = 0L
                            it.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM
                            outputDone = true
                        } else {
                            // Timestamps are rebased so the range start becomes zero: with a range
                            // of 2s to 5s, 3,500,000 us becomes 1,500,000 us.
                            it.presentationTimeUs -= timeRangeUs.first
                        }
                        // Suspends until a consumer releases an output buffer, which limits how
                        // far ahead this loop runs.
                        val bufferIn = outputBuffers.receive()
                        // Copies the source's remaining bytes; both pools use maxInputSize, so the
                        // destination has room as long as the sizes match.
                        bufferIn.buffer.put(bufferOut.buffer)
                        bufferIn.bufferInfo.set(
                            bufferOut.bufferInfo.offset,
                            bufferOut.bufferInfo.size,
                            bufferOut.bufferInfo.presentationTimeUs,
                            bufferOut.bufferInfo.flags
                        )

                        readyInputs.send(bufferIn)

                    }

                    // Clearing resets position and limit, so the producer writes the reused buffer
                    // from the start.
                    bufferOut.buffer.clear()
                    freeInputs.send(bufferOut)

                    if (outputDone || isActive.not()) return@withContext
                }
            }
        }
    }

    /**
     * Closes every pool channel and stops the handler thread, so next cannot be resumed
     * afterwards.
     */
    override suspend fun poll() {
        freeInputs.cancel()
        readyInputs.cancel()
        decodedInputs.cancel()
        outputBuffers.cancel()
        scope.cancel()
        handlerThread.quitSafely()
    }

    /**
     * Each pool gets inputBufferCount buffers, and the pool channels have exactly that capacity,
     * so these sends never suspend.
     */
    override suspend fun readFrame() {
        // Initialize buffer pools
        repeat(inputBufferCount) {
            // Allocate a buffer with the current max input size
            val buffer = ByteBuffer.allocate(maxInputSize)
                .order(ByteOrder.nativeOrder())

            freeInputs.send(
                QueueOnlyBuffer(
                    queueCallback = { onQueue(it as QueueOnlyBuffer) },
                    buffer = buffer
                )
            )
        }

        // Initialize buffer pools
        repeat(inputBufferCount) {
            val buffer = ByteBuffer.allocate(maxInputSize)
                .order(ByteOrder.nativeOrder())
            val bufferInfo = MediaCodec.BufferInfo()

            outputBuffers.send(
                ReleaseOnlyBuffer(
                    releaseCallback = { onRelease(it as ReleaseOnlyBuffer) },
                    buffer = buffer,
                    bufferInfo = bufferInfo
                )
            )
        }
    }

    private val rendezvousChannel: Channel<CodecOutput> = Channel(Channel.RENDEZVOUS)
    /**
     * Default of 1 MiB, which configure2 can only raise.
     */
    private var maxInputSize: Int = 1 * 1024 * 1024
    private val inputBufferCount = 20
    private val freeInputs = Channel<QueueOnlyBuffer>(capacity = inputBufferCount)
    private val readyInputs = Channel<ReleaseOnlyBuffer>(capacity = inputBufferCount)
    private val decodedInputs = Channel<QueueOnlyBuffer>(capacity = inputBufferCount)
    private val outputBuffers = Channel<ReleaseOnlyBuffer>(capacity = inputBufferCount)

    private val handlerThread = HandlerThread("InputBufferMediator")
    private val dispatcher = Handler(
        handlerThread.apply { start() }.looper
    ).asCoroutineDispatcher()

    private val scope = CoroutineScope(
        dispatcher + Job()
    )

    /**
     * Called on the producer's thread; trySend does not suspend, and with only the pooled buffers
     * in circulation the channel has room.
     */
    fun onQueue(buffer: QueueOnlyBuffer) {
        decodedInputs.trySend(buffer)
    }

    /**
     * Resets the buffer and its info before returning it to the pool, so the next copy starts from
     * an empty buffer.
     */
    fun onRelease(buffer: ReleaseOnlyBuffer) {
        buffer.buffer.let {
            it.clear()
        }
        buffer.bufferInfo.set(0, 0, 0L, 0)
        outputBuffers.trySend(buffer)
    }
}
