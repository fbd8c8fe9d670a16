/*
 * Builds the PipelineRunner for one export. It connects a muxer sink that writes outputFile, a
 * video encoder fed by a surface-rendered frame source and, optionally, audio taken from one
 * chosen audio track. That audio is either copied as it is or decoded and re-encoded. Each codec
 * is taken from trackConfig by name when one is set, and otherwise the platform default for the
 * MIME type is used. The muxer and the surface source share the same TimeoutGate, whose counts the
 * caller reads once the run has finished.
 */
package app.export4

import android.media.MediaCodec
import android.media.MediaFormat
import app.coroutines4.BufferMediator
import app.coroutines4.CodecSurfaceEndpoint
import export.ExportDescription
import export.VideoDescription
import app.resources.scope.ResourceScope
import app.media12.TimeoutGate
import app.tasks.PipelineSetup
import app.ui.EffectDispatcher
import export.AudioTrackDescription
import app.tracks.TrackFilters
import app.transcode.AudioExtractorSource
import app.transcode.Config
import app.transcode.SurfaceSource
import app.transcode.Track
import app.datatypes.DataSize
import app.uri.UriUtils.assetPath
import app.uri.UriUtils.isAssetUri
import app.uri.UriUtils.parse as parseUri
import kotlinx.coroutines.CompletableDeferred
import muxer.MuxerSink
import pipeline.PipelineBuilder
import pipeline.PipelineRunner
import java.io.File
import kotlin.time.Duration

/**
 * Deferred setup for the export pipeline. When invoked, it
 * constructs the MediaExtractor, codecs, and drivers.
 */
class TrackPipelineBuilder(
    private val owner: DefaultExportManager,
    private val videoConfig: VideoDescription,
    private val resources: ExportDescription,
    private val trackConfig: CodecConfiguration,
    private val outputFile: File,
    private val stats: TimeoutGate
) : suspend (ResourceScope) -> PipelineRunner {

    override suspend fun invoke(assetSource: ResourceScope): PipelineRunner {

        val muxerSink = MuxerSink(outputFile.toString(), trackConfig.format.value, stats)

        val videoMimeType = trackConfig.videoMimeType
        val videoCodec = trackConfig.videoCodec
        // A codec picked up front is created by its exact name; without one, the platform chooses
        // an encoder for the MIME type.
        val videoEncoder = if (videoCodec != null) {
            MediaCodec.createByCodecName(videoCodec.name)
        } else {
            MediaCodec.createEncoderByType(videoMimeType.value)
        }

        @Suppress("UNCHECKED_CAST")
        val frameProducer = FrameRenderer(videoConfig, resources.app, resources.readySignal as CompletableDeferred<() -> Unit>, null)
        val surfaceSource = SurfaceSource(
            frameProducer,
            Config(
                videoConfig.width,
                videoConfig.height,
                videoMimeType.value,
                DataSize(videoConfig.bitrate.value),
                videoConfig.frameRate,
                videoConfig.iFrameInterval,
                videoConfig.duration
            ),
            stats
        )
        // The surface source feeds the video encoder's endpoint, which is also handed the export's
        // shared context.
        val videoEncoderSession = SurfaceEncoder(
            surfaceSource,
            CodecSurfaceEndpoint(videoEncoder, 1, sharedContext = resources.sharedContext, tag = "VideoEncode")
        )

        // Only the first audio track that has sound, the one that plays longest, is exported; later
        // tracks are ignored.
        val firstAudioTrack2 = resources.audioTracks.asSequence()
            .filter(EffectDispatcher(owner, 2) as (AudioTrackDescription) -> Boolean)
            .sortedWith(KeyComparator(2) as Comparator<AudioTrackDescription>)
            .firstOrNull()

        // Stays null when no audio track qualifies, when the file has no track passing the filter,
        // or when that track's format has no MIME; the pipeline then gets null audio.
        val audioSource: Any? = if (firstAudioTrack2 != null) {
            val uri = parseUri(firstAudioTrack2.uri)
            val playbackRange = firstAudioTrack2.playbackRange

            // Audio ends with the video, but not after the end of its range
            val targetEnd = (playbackRange.start + videoConfig.duration)
                .coerceAtMost(playbackRange.endInclusive)

            // Worked example: with a range of 10s..40s and 20s of video, 10+20 = 30s is used; with
            // 45s of video, 55s is capped to 40s.
            val audioSelection = AudioExtractorSource(targetEnd)
            val context = owner.context
            val extractor = audioSelection.extractor
            // Asset URIs are opened through an asset file descriptor, which use closes after
            // setDataSource; a null path or descriptor throws IllegalStateException naming the
            // URI.
            if (isAssetUri(uri)) {
                val path = assetPath(uri)
                val descriptor = if (path != null) context.assets.openFd(path) else null
                checkNotNull(descriptor) { "Cannot open asset by Uri: $uri" }
                descriptor.use { extractor.setDataSource(it) }
            } else {
                extractor.setDataSource(context, uri, null)
            }

            val condition = TrackFilters(18)
            var audioTrack: Track? = null
            // Only the first track that passes the filter is taken; the loop stops there.
            for (index in 0 until extractor.trackCount) {
                val candidate = Track(index, extractor.getTrackFormat(index))
                if (condition(candidate)) {
                    audioTrack = candidate
                    break
                }
            }

            if (audioTrack != null) {
                // The extractor only returns samples from selected tracks, so selecting the track
                // here is what lets the source read it.
                extractor.selectTrack(audioTrack.id)
                audioSelection.selectedTrack = audioTrack
                // A range that starts at zero gets no clip mediator, only a later start does.
                val clipRange = if (playbackRange.start != Duration.ZERO) BufferMediator(playbackRange) else null
                val trackFormat = audioTrack.format
                val mime = trackFormat.getString("mime")
                if (mime != null) {
                    val audioMimeType = trackConfig.audioMimeType
                    // The comparison ignores case, so "audio/MP4A-LATM" matches "audio/mp4a-latm"
                    // and skips the decoder and encoder.
                    if (trackFormat.getString("mime").equals(audioMimeType.value, ignoreCase = true)) {
                        // Same format as the output: copy samples without re-encoding
                        DirectTransform(audioSelection, clipRange)
                    } else {
                        val decoder = CodecSurfaceEndpoint(
                            MediaCodec.createDecoderByType(mime),
                            0,
                            tag = "AudioDecode"
                        )
                        // These keys are copied so the encoder matches the decoded stream;
                        // getInteger throws if either key is missing from the track format.
                        val sampleRate = trackFormat.getInteger("sample-rate")
                        val channelCount = trackFormat.getInteger("channel-count")
                        // The source bitrate is kept when present, otherwise 128000 bits per
                        // second is used.
                        val bitrate = if (trackFormat.containsKey("bitrate")) {
                            trackFormat.getInteger("bitrate")
                        } else {
                            null
                        }
                        val encoderFormat = MediaFormat.createAudioFormat(audioMimeType.value, sampleRate, channelCount)
                        encoderFormat.setInteger("bitrate", bitrate ?: 128000)
                        // Input buffers may hold up to 262144 bytes (256 KiB).
                        encoderFormat.setInteger("max-input-size", 262144)
                        // The profile key is set only for the AAC MIME type.
                        if (audioMimeType.value == "audio/mp4a-latm") {
                            encoderFormat.setInteger("aac-profile", 2)
                        }
                        val audioCodec = trackConfig.audioCodec
                        // Chosen by the same rule as the video encoder: by name when one is set,
                        // otherwise by MIME type.
                        val audioEncoder = if (audioCodec != null) {
                            MediaCodec.createByCodecName(audioCodec.name)
                        } else {
                            MediaCodec.createEncoderByType(audioMimeType.value)
                        }
                        val encoder = CodecSurfaceEndpoint(audioEncoder, 1, encoderFormat, tag = "AudioEncode")
                        // Samples go extractor to decoder to encoder, trimmed by the clip range
                        // when there is one.
                        TransformChain(audioSelection, decoder, encoder, clipRange)
                    }
                } else {
                    // The audio source is still polled on this path, as on the no-track path
                    // below, before the export goes on without audio.
                    audioSelection.poll()
                    null
                }
            } else {
                audioSelection.poll()
                null
            }
        } else {
            null
        }

        // invoke must fill the builder before its pipelines are read; reading them first would
        // give the runner an unfilled set.
        val setup = PipelineSetup(videoEncoderSession, audioSource, muxerSink, 2)
        val builder = PipelineBuilder()
        setup.invoke(builder)
        return PipelineRunner(builder.pipelines)
    }
}
