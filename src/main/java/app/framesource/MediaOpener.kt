/*
 * Opens a media URI and returns either a DecodePipeline on the Right or a FrameMarker error on the
 * Left. It builds the demuxer first, then picks a stream of the requested type, then creates a
 * decoder resource from that stream's format. If any step fails, open returns at once with that
 * step's own marker. The class keeps no state between calls and passes its shared allocators,
 * dispatcher provider and timeout unchanged into every pipeline it builds.
 */
package app.framesource

import app.reel.buffer.FrameAllocator
import buffers.FrameBufferPool
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import app.functional.Left
import app.functional.Right
import app.functional.Result
import content.provider.CodecType
import app.output.DecoderCreateInfo
import app.output.RenderOutput
import app.selection.MediaTypeFilter
import app.frame2.DataFrame
import media.codec.CodecCreator
import media.codec.Decoder
import media.demuxer.DemuxerFactory
import media.demuxer.DemuxerCreateInfo
import media.format.AndroidMediaFormat
import packet.InputPacket
import kotlin.time.Duration

//decides source of frames
class MediaOpener(
    private val demuxerFactory: DemuxerFactory,
    private val decoderFactory: CodecCreator,
    private val packetAllocator: FrameBufferPool,
    private val frameAllocator: FrameAllocator,
    private val dispatcherFactory: Provider<out CoroutineDispatcher>,
    private val timeout: Duration
) {
    suspend fun open(
        uri: String,
        mediaType: CodecType,
        effects: Any?
    ): Result<FrameMarker, DecodePipeline> {
        return try {
                // If the demuxer factory returns a Left, no stream lookup or decoder creation
                // follows.
                val ds2 = when (val demuxOpenR = demuxerFactory.create(DemuxerCreateInfo(uri))) {
                    is Right -> demuxOpenR.value
                    is Left -> return Left(DemuxerError(demuxOpenR.value))
                }

                // Only the first stream matching the single requested type is used, and if none
                // matches, the error names that type.
                val stream = ds2.streams(MediaTypeFilter(arrayOf(mediaType).toSet())).firstOrNull()
                    ?: return Left(StreamErrorMessage("No media found for type $mediaType"))
                val format = stream.format
                // The decoder depends on the chosen stream's format plus the opaque effects value.
                val decoderResource = when (val d = decoderFactory.createResource(DecoderCreateInfo(format, effects))) {
                    is Right -> d.value
                    is Left -> return Left(DecoderError(d.value as RenderOutput))
                }

                // The demuxer, decoder resource and chosen stream all pass to DecodePipeline
                // together with the shared allocators.
                Right(
                    DecodePipeline(
                        ds2,
                        decoderResource as Decoder<InputPacket, DataFrame>,
                        stream,
                        packetAllocator,
                        frameAllocator,
                        dispatcherFactory,
                        timeout
                    )
                )
            } catch (e: Throwable) {
            // Thrown exceptions propagate unchanged rather than becoming a Left.
            throw e
        }
    }
}
