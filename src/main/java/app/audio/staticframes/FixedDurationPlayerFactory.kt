/*
 * Builds a FramePlayer that plays a video resource over a fixed time range. It reads the first
 * video track's width, height, rotation, duration and frame rate through MediaExtractor. It then
 * shrinks the requested resolution so that it never exceeds the source's size, and logs a
 * comparison of the source and output encoding info. Next it sets up a GL renderer on the given
 * dispatcher. Last, it wires MediaOpener, a FixedRange batcher, a texture config and the caller's
 * surface texture into a FixedRangeVideoFrameProcessor. If the metadata can't be read, the call
 * throws IllegalStateException before any renderer is set up.
 */
package app.audio.staticframes

import android.media.MediaExtractor
import android.media.MediaFormat
import app.analytics3.getDurationBetween
import app.cache.eviction.FixedRangeVideoFrameProcessor
import app.cache.eviction.FixedRange
import app.cache.eviction.TextureConfig
import app.datatypes.MimeType
import content.provider.CodecType
import app.datatypes.Resolution
import javax.inject.Provider
import app.frame2.EmptyFrameFactory
import app.framesource.MediaOpener
import app.range.TimeClosedRange
import app.render3.BackgroundTintHelper
import app.analytics3.TrackingHolder
import video.compression.CompressionComparison
import video.compression.EncodedVideoInfo
import video.compression.VideoSize
import video.compression.AppContextHolder
import app.render3.GlRendererSetupCoroutine
import video.texture.ExternalTexture
import com.landetia.android.app.AppCore
import gl.GlConstants
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.a_2
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import media.codec.CodecCreator
import media.demuxer.DemuxerFactory
import logging.Logger2
import errors.ErrorReporter
import uris.UriUtils
import buffers.FrameBufferPool

// The fixed-duration video player's factory: the reel player and the graph hold it (binding 38).
class FixedDurationPlayerFactory(
    context: AppCore,
    val demuxerFactory: DemuxerFactory,
    val decoderFactory: CodecCreator,
    val singleThreadDispatcherFactory: Provider<out CoroutineDispatcher>
) {
    /**
     * Used here only for its context, which MediaExtractor.setDataSource needs.
     */
    private val videoSizeCalculator = AppContextHolder(context)

    suspend fun preparePlayer(
        resource: String,
        surfaceTexture: ExternalTexture,
        dispatcher: CoroutineDispatcher,
        targetResolution: Resolution,
        playbackDuration: TimeClosedRange,
        frameRate: Float
    ): FramePlayer {
        // The caller's frame rate becomes both the output encoding info's rate and the FixedRange
        // batch rate.
        require(frameRate > 0f) { "Frame rate must be positive" }

        val packetAllocator = FrameBufferPool(17)
        val frameAllocator = EmptyFrameFactory()
        // The range length serves as MediaOpener's duration hint; the same value is read again
        // below for the encoding infos.
        val durationHint = playbackDuration.getDurationBetween()

        // Nothing reads through this opener here; it is handed unchanged to the frame processor as
        // its source manager.
        val sourceProvider = MediaOpener(
            demuxerFactory,
            decoderFactory,
            packetAllocator,
            frameAllocator,
            singleThreadDispatcherFactory,
            durationHint
        )

        // Any Throwable thrown while reading the metadata (a bad URI, a missing format key) is
        // reported and logged, and becomes null. A file with no video track gives null without a
        // report.
        val measuredSize: VideoSize? = try {
            val extractor = MediaExtractor()
            val videoFormat: MediaFormat? = try {
                extractor.setDataSource(videoSizeCalculator.context, UriUtils.parse(resource), null)
                var found: MediaFormat? = null
                // Only the first track whose mime maps to CodecType.Video is used; later video
                // tracks and all other tracks are ignored.
                for (index in 0 until extractor.trackCount) {
                    val trackFormat = extractor.getTrackFormat(index)
                    val mime = trackFormat.getString("mime")
                    if (mime != null && CodecType.byMainType[MimeType(mime).mainType] == CodecType.Video) {
                        found = trackFormat
                        break
                    }
                }
                found
            } finally {
                // Runs in finally, so the extractor is released even when setDataSource or a
                // format read throws.
                extractor.release()
            }
            if (videoFormat != null) {
                // A format without the rotation key is treated as unrotated (0).
                val rotation =
                    if (videoFormat.containsKey("rotation-degrees")) videoFormat.getInteger("rotation-degrees") else 0
                // Example: a 1920x1080 stream tagged 90 degrees yields width 1080 and height 1920.
                val width: Int
                val height: Int
                // Width and height swap for videos rotated by 90 or 270 degrees
                if (rotation % 180 == 0) {
                    width = videoFormat.getInteger("width")
                    height = videoFormat.getInteger("height")
                } else {
                    width = videoFormat.getInteger("height")
                    height = videoFormat.getInteger("width")
                }
                // A format without durationUs throws here, and the catch below turns that into
                // null.
                val duration = videoFormat.getLong("durationUs").toDuration(DurationUnit.MICROSECONDS)
                val trackFrameRate =
                    if (videoFormat.containsKey("frame-rate")) videoFormat.getInteger("frame-rate") else null
                // Falls back to 24 fps when the track declares no frame rate
                VideoSize(width, height, a_2.unbox(duration), (trackFrameRate ?: 24).toFloat())
            } else {
                null
            }
        } catch (t: Throwable) {
            ErrorReporter.report(t)
            Logger2.error("Failed calculate video size", "VideoSizeCalculator", t)
            null
        }

        // Both a failed read and a missing video track end here as an exception.
        val videoSize = measuredSize
            ?: throw IllegalStateException("Failed to fetch player metadata")

        // Both encoding infos carry the playback range's length, not the track duration read
        // above.
        val actualDurationUs = playbackDuration.getDurationBetween()
        val drawTransformer = GlConstants.componentCount(
            0,
            GlConstants.componentCount(1)
        )
        val renderer2d = GlConstants.componentCount(
            1,
            GlConstants.componentCount(1)
        )

        val originalWidth = videoSize.width
        val originalHeight = videoSize.height

        // Image factor is computed independently for width and height
        val factorX =
            targetResolution.width.toFloat() / originalWidth
        val factorY =
            targetResolution.height.toFloat() / originalHeight
        // The factor is at least 1 and at least each axis ratio, so dividing by it never pushes
        // the target past the source on either axis. Example: a 1920x1080 target on a 1280x720
        // source gives 1.5 on both axes and yields 1280x720. A 1920x1080 target on a 1080x1920
        // source gives 1.778 and yields 1080x608. A target smaller than the source keeps its size.
        val reductionFactor = maxOf(factorX, maxOf(factorY, 1f))

        // Both sides are divided by one factor, so the target's aspect ratio is kept, up to
        // rounding.
        val optimalResolution = Resolution(
            (targetResolution.width / reductionFactor).roundToInt(),
            (targetResolution.height / reductionFactor).roundToInt()
        )

        // The source side uses the track's frame rate, or 24 if none was declared.
        val originalVideoInfo = EncodedVideoInfo(
            Resolution(originalWidth, originalHeight),
            drawTransformer,
            actualDurationUs,
            videoSize.frameRate
        )

        val optimizedVideoInfo = EncodedVideoInfo(
            optimalResolution,
            renderer2d,
            actualDurationUs,
            frameRate
        )

        val videoComparison = CompressionComparison(originalVideoInfo, optimizedVideoInfo)
        Logger2.info(videoComparison.toString(), "FixedDurationPlayerFactory")

        // The logged comparison also configures the renderer.
        val renderer = BackgroundTintHelper(dispatcher, videoComparison)

        // Renderer setup runs on the caller's dispatcher and completes before the frame processor
        // is built.
        withContext(dispatcher) {
            GlRendererSetupCoroutine(renderer)()
        }

        val cacheConfig = TextureConfig(optimizedVideoInfo.resolution)
        val batchProvider = FixedRange(playbackDuration, optimizedVideoInfo.frameRate.toFloat())

        // This one holder is given both to the processor and to the returned player as its cache.
        val tracking = TrackingHolder(2)
        val sourceManager = sourceProvider

        val videoTexture =
            surfaceTexture

        val frameProcessor = FixedRangeVideoFrameProcessor(
            resource,
            cacheConfig,
            batchProvider,
            tracking,
            sourceManager,
            renderer,
            videoTexture,
            singleThreadDispatcherFactory.get()
        )

        // The player reports the reduced resolution and the range length, not the source's size or
        // duration.
        return FramePlayer(
            tracking,
            frameProcessor,
            optimizedVideoInfo.resolution,
            optimizedVideoInfo.duration
        )
    }
}
