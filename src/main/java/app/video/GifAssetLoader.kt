/*
 * Loads animated GIF assets for URIs with file, content or android.resource schemes. fetchData
 * runs a GifDecodeTask on the read dispatcher to produce a GifFrameDecoder. createAtlas sizes
 * atlas layouts from the frame dimensions and a maximum size obtained on the render-prepare
 * dispatcher. decodeFrames then pairs reusable buffers with frame numbers and feeds them to the
 * uploader through channels. Equality and hashing both rest on localAddress, which is supplied
 * through the delegated Endpoint.
 */
package app.video

import app.asset.DropStrategy
import app.asset.Endpoint
import app.asset.ResultDispatcher
import app.asset.SessionStore
import app.asset3.AssetConfig
import app.exitdialog.DispatcherHolder
import app.exitdialog.LoadMetricsImpl
import app.functional.ComposeHelpers
import app.functional.Left
import app.functional.Raised as Result
import app.functional.Right
import app.gif.GifFrameDecoder
import app.gif.GifLoaderConfig
import app.support.AppHelpers
import app.texture.GifMetadata
import app.texture.TextureSourceConfig
import app.util3.CancellationSignal
import assets.Image
import app.datatypes.Resolution
import app.datatypes.UriKt
import atlas.StructuredAtlasLayout
import effect2.Releasable
import errors.ErrorReporter
import failure.getCrc
import logging.Logger2
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

class GifAssetLoader(
    val gifDecoderFactory: GifLoaderConfig,
    private val readDispatcher: CoroutineDispatcher,
    val decodeDispatcher: CoroutineDispatcher,
    private val renderPrepareDispatcher: CoroutineDispatcher,
) : SessionStore, Endpoint by GifAssetLoaderCompanion {
    private val renderPrepareContext = DispatcherHolder(renderPrepareDispatcher)

    /**
     * Decodes exactly atlasLayout.items frames for one atlas. Each iteration suspends until a free
     * buffer arrives on frameChannel, so decoding runs no further ahead than the number of buffers
     * in circulation.
     */
    internal suspend fun decodeFrames(
        atlasLayout: StructuredAtlasLayout, frameChannel: Channel<ByteBuffer>, frameDecoder: GifFrameDecoder,
        uploadOutput: Channel<Pair<Int, ByteBuffer>>, frameOffset: Int,
    ) {
        repeat(atlasLayout.items) { index ->
            val buffer = frameChannel.receive()
            // Rewinds the buffer because a reused buffer's position may be left at its end from
            // the previous frame.
            buffer.rewind()
            // The offset maps the atlas-local index to the GIF frame number. For example, with
            // offset 12, index 3 decodes frame 15. GifFrameUploader subtracts the same offset to
            // get back to cell 3.
            val frameIndex = index + frameOffset
            frameDecoder.decodeFrame(frameDecoder.header.frames[frameIndex], buffer)
            uploadOutput.send(Pair(frameIndex, buffer))
        }
    }

    internal suspend fun createAtlas(
        e: Releasable, frameDecoder: GifFrameDecoder,
    ): Pair<List<StructuredAtlasLayout>, GifMetadata> {
        val transparent = frameDecoder.transparent
        val cachedSession = renderPrepareContext.cachedSession
        val loadResult = cachedSession
            ?: withContext(renderPrepareContext.dispatcher, LoadMetricsImpl(renderPrepareContext))
        // Any failure while building the layout is reported, logged and passed to e.onError. A
        // CancellationSignal is then thrown, so the caller never receives a partial result.
        val atlases =
            try {
                ComposeHelpers.buildAtlasLayout(
                    frameDecoder.width, frameDecoder.height, frameDecoder.frameCount, loadResult.maxSize,
                )
            } catch (th: Throwable) {
                ErrorReporter.report(th)
                Logger2.error("Failed to create atlas", "GifAtlasImageAssetLoader", th); e.onError(
                    AtlasCreateError(
                        th
                    )
                )
                throw CancellationSignal()
            }
        // The metadata resolution comes from the first atlas only, so the layout list must not be
        // empty.
        return Pair(
            atlases, GifMetadata(
                Resolution(atlases[0].atlasWidth, atlases[0].atlasHeight), frameDecoder.timing, atlases, transparent,
                null,
            )
        )
    }

    override suspend fun releaseAsset(config: AssetConfig?, obj: Any) {
        // obj must be an Image. Any other type fails the cast before the release work is
        // scheduled.
        withContext(renderPrepareDispatcher, ReleaseAssetAction(obj as Image))
    }

    /**
     * The releasable is released on every exit path. Cancellation is turned into a Left value,
     * while any other error is reported and rethrown. On success the decoder is returned wrapped
     * in Right.
     */
    override suspend fun fetchData(uri: String, config: AssetConfig,     request: ResultDispatcher): Result<in Image> {
        val releasable = com.google.android.gms.internal.measurement.Q.o(null)
        try {
            val gifFrameDecoder = withContext(
                readDispatcher,
                GifDecodeTask(releasable, this@GifAssetLoader, uri, request),
            )
            releasable.releaseResources()
            return Right(gifFrameDecoder)
        } catch (th2: kotlin.coroutines.cancellation.CancellationException) {
            releasable.releaseResources()
            return Left(getCrc(th2, releasable))
        } catch (th3: Throwable) {
            releasable.releaseResources()
            ErrorReporter.report(th3); throw th3
        }
    }

    override fun equals(other: Any?): Boolean {
        // Two loaders compare equal when their localAddress values match, regardless of
        // dispatchers or decoder factory. hashCode below uses the same field to stay consistent.
        return other is GifAssetLoader && localAddress == other.localAddress
    }

    /**
     * Only the URI decides the result; config and strategy are ignored.
     */
    override fun queryAssetType(uri: String, config: AssetConfig?, strategy: DropStrategy?): DropStrategy {
        return AppHelpers.parseUriRequest(uri)
    }

    override fun hashCode(): Int {
        return localAddress.hashCode()
    }

    override fun hasEntry(uri: String, config: AssetConfig?): Boolean {
        val scheme = UriKt.getScheme(uri)
        // Both conditions must hold. For example, a content URI with any config other than
        // TextureSourceConfig is rejected.
        return (scheme == "file" || scheme == "content" || scheme == "android.resource") && (config is TextureSourceConfig)
    }

    override fun release() {}
}
