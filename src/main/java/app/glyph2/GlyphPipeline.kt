/*
 * Supplies glyph textures to a reference-counted cache. loadValue sends a keyed request carrying a
 * CompletableDeferred into a channel and suspends until it completes. A coroutine on a private
 * single-thread executor runs GlyphCacheEviction, which calls drainRequests to group waiting keys
 * into batches and processBatches to render each batch. The upload callback makes one GL texture
 * per rendered glyph on gpuDispatcher and completes the deferred stored under that glyph's
 * repacked key.
 */
package app.glyph2

import android.opengl.GLES20
import app.coroutine.RefCountedCache
import app.egl.fence.EglFences
import app.glyph.CacheEntry
import app.glyph.GlyphKey
import app.gl.GlFormats
import app.gl.Texture
import app.richtext.GlyphScale
import app.richtext.RendererGlyph
import app.datatypes.ByteUnit
import app.datatypes.DataSize
import app.datatypes.toBytes
import app.numbers.NumberConverter
import app.processing.EntityProcessor
import com.landetia.android.app.text.processing.processor.TextProcessorBinding
import gl.GlConstants
import s.w_2
import s.y_2
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class GlyphPipeline(
    private val processor: EntityProcessor,
    private val gpuDispatcher: CoroutineDispatcher,
    scope: CoroutineScope,
    maxSize: Long
) : RefCountedCache<GlyphKey, CacheEntry>(maxSize), GlyphSource {

    private val executor = Executors.newSingleThreadExecutor()
    private val gpuExecutor = executor.asCoroutineDispatcher()
    /**
     * BUFFERED capacity lets senders continue without waiting for the loop until the buffer fills.
     */
    internal val requests = Channel<DeferredRequest>(Channel.BUFFERED)
    private val job = SupervisorJob()

    init {
        // Job(job) makes the loop a child of job, not of scope's job, so release can cancel it
        // through job.
        scope.launch(gpuExecutor + Job(job)) {
            GlyphCacheEviction(this@GlyphPipeline).evict()
        }
    }

    override fun typeId(): Int = GlyphSource.TYPE_ID

    override fun release() {
        // Cancels from the executor thread before shutdownNow stops that thread; a send still
        // suspended on the cancelled channel fails.
        runBlocking(gpuExecutor) {
            this@GlyphPipeline.job.cancel()
            requests.cancel()
        }
        executor.shutdownNow()
    }

    override fun weigh(value: CacheEntry): DataSize {
        val texture = value.texture
        val dims = texture.dimensions
        // Example: 32×16 at depth 1 with 2 components weighs 32 × 16 × 1 × 2 = 1024 bytes.
        val pixels = dims.width * dims.height * dims.depth
        val components = GlConstants.componentCount(
            texture.format,
            GlConstants.componentCount(texture.type)
        )
        val totalBytes = pixels * components
        return DataSize(toBytes(totalBytes, ByteUnit.BYTES))
    }

    override suspend fun disposeValue(key: GlyphKey, value: CacheEntry) {
        withContext(gpuDispatcher) {
            value.texture.unbind()
            value.texture.release()
        }
    }

    override suspend fun loadValue(key: GlyphKey): CacheEntry {
        return requestGlyph(key.packed)
    }

    /**
     * Suspends in send while the buffer is full, then in await until the upload callback completes
     * this deferred.
     */
    suspend fun requestGlyph(key: Long): CacheEntry {
        val deferred = CompletableDeferred<CacheEntry>()
        val request = DeferredRequest(key, deferred)
        requests.send(request)
        return deferred.await()
    }

    /**
     * Waits for one request, then keeps collecting requests until none arrives for 50 ms.
     * Glyphs are grouped by rounded font size (bits 0-15) and font id (bits 16-31).
     */
    internal suspend fun drainRequests(
        batches: y_2<w_2>,
        deferreds: y_2<CompletableDeferred<CacheEntry>>
    ) {
        var req = requests.receive()
        while (true) {
            // The request's timeout field is read as the packed key, both to store the deferred
            // and to derive the batch.
            deferreds.g(req.timeout, req.deferred)
            val key = req.timeout
            // Rounds up to a multiple of 100: a size of 1250 gives 12.5, ceil 13, so 1300.
            val fontSize = ceil(GlyphKey.fontSizeOf(key) / 100f) * 100f
            // Example: size 1300 with bits 16-31 equal to 3 gives 1300 or (3 shl 16) = 197908.
            val batchKey = fontSize.roundToInt().toLong() or
                    ((((key and 0xFFFF0000L) shr 16).toShort().toLong() and 0xFFFFL) shl 16)
            val set = batches.e(batchKey) ?: run {
                val newSet = w_2()
                batches.i(batchKey, newSet)
                newSet
            }
            // Bits 32-47 are passed to the set as an unsigned value from 0 to 65535.
            set.a(((key and 0xFFFF00000000L) shr 32).toShort().toInt() and 0xFFFF)
            // Waits at most 50 ms for each further request; a timeout returns null and ends the
            // drain.
            req = withTimeoutOrNull(50.milliseconds) { requests.receive() } ?: break
        }
    }

    internal suspend fun processBatches(
        batches: y_2<w_2>,
        deferreds: y_2<CompletableDeferred<CacheEntry>>
    ) {
        val uploadGlyph: suspend (RendererGlyph, ByteBuffer, Int, Int) -> Unit =
            { glyph: RendererGlyph, buffer: ByteBuffer, _: Int, _: Int ->
                val format = when (glyph.format.ordinal) {
                    0 -> 0
                    1 -> 2
                    else -> throw NoWhenBranchMatchedException()
                }
                val texture = withContext(gpuDispatcher) {
                    // Glyph rows are tightly packed
                    val oldUnpack = IntArray(1)
                    // Saved so the finally block restores the alignment even if the upload throws.
                    GLES20.glGetIntegerv(GLES20.GL_UNPACK_ALIGNMENT, oldUnpack, 0)
                    try {
                        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1)
                        val texId = IntArray(1)
                        GLES20.glGenTextures(1, texId, 0)
                        val tex = Texture(texId.single(), 0)
                        tex.bind(-1)
                        tex.setParameters(GlFormats.DEFAULT_PIXEL_STORE)
                        GlConstants.uploadTexture(tex, glyph.width, glyph.height, format, 0, buffer)
                        tex.unbind()
                        EglFences.awaitFenceTimed(10.milliseconds)
                        tex
                    } finally {
                        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, oldUnpack[0])
                    }
                }
                val glyphKey = GlyphKey.pack(glyph.glyphIndex, glyph.fontId, glyph.fontSize)
                val entry = CacheEntry(glyph, texture)
                deferreds.e(glyphKey)?.complete(entry)
            }
        // Walks the map's slot groups of eight; a metadata byte below 0x80 marks a full slot
        val metadata = batches.a
        val keys = batches.b
        val values = batches.c
        val lastGroup = metadata.size - 2
        if (lastGroup < 0) return
        var group = 0
        while (true) {
            var slots = metadata[group]
            if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // A group with count 7 is lastGroup, so the walk returns after it.
                val count = 8 - (group - lastGroup).inv().ushr(31)
                for (slot in 0 until count) {
                    if (slots and 0xFFL < 0x80L) {
                        val index = (group shl 3) + slot
                        val key = keys[index]
                        val glyphs = values[index] as w_2
                        // Low 16 bits hold the rounded size from drainRequests, which
                        // NumberConverter turns into the GlyphScale.
                        val fontScale = NumberConverter.convert((key and 0xFFFFL).toShort().toInt() and 0xFFFF)
                        val scale = GlyphScale(fontScale.toFloat())
                        val fontId = ((key and 0xFFFF0000L) shr 16).toShort()
                        val binding = processor as TextProcessorBinding
                        // uploadGlyph is the callback for every RendererGlyph that render passes
                        // back for this batch's set.
                        binding.render({ glyphs }, fontId, scale, uploadGlyph)
                    }
                    slots = slots shr 8
                }
                if (count != 8) return
            }
            if (group == lastGroup) break
            group++
        }
    }
}
