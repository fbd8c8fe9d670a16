/*
 * Loads GIF assets for a session store. A URI is decoded by the plugin provider, a shader renderer
 * is built from the decoded source, and both feed a GifPlayback that is returned as the asset.
 * Errors from decoding or from building the renderer come back as a Left GifDecodeError instead of
 * being thrown. Assets made here are later released through disposeEntry.
 */
package app.gif.decoder

import app.analytics.tasks.PluginProvider
import app.asset.DropStrategy
import app.asset.Endpoint
import app.asset.ResultDispatcher
import app.asset.SessionStore
import app.asset3.AssetConfig
import app.gif.BufferOwner
import app.gif.FrameSelection
import app.gif.decoder.GifPlayback
import app.gif.ShaderAssetLoader
import app.gif.ShaderProgramHolder
import app.uri.parseUriRequest
import arrow.core.Either
import arrow.core.raise.catch
import arrow.core.raise.either
import arrow.fx.coroutines.ExitCase
import arrow.fx.coroutines.autoCloseable
import arrow.fx.coroutines.resourceScope
import kotlinx.coroutines.withContext

/**
 * Decodes GIF assets into a [GifPlayback].
 * The renderer is closed again when building the playback does not complete.
 */
class GifDecoder2(
    private val gifDecoderFactory:  PluginProvider,
    private val gifRendererFactory: ShaderProgramHolder
) : SessionStore<BufferOwner>, Endpoint by GifTypes {

    /**
     * Any non-empty URI is accepted, and the config is not consulted.
     */
    override fun hasEntry( uri: String, config: AssetConfig ): Boolean =
        uri.isNotEmpty()

    /**
     * The new strategy comes from the URI alone; the current state and config are ignored.
     */
    override fun updateEntry( uri: String, config: AssetConfig, currentState: DropStrategy ): DropStrategy =
        parseUriRequest( uri )

    override suspend fun fetchData(
        uri: String, config: AssetConfig, dispatcher: ResultDispatcher
    ): Either<GifDecodeError, BufferOwner> = either {
        // A Left from decode stops the either block at bind, before any renderer is built.
        resourceScope {
            // The decoded source is closed on Dispatchers.IO when the scope ends.
            val native  = autoCloseable { gifDecoderFactory.decode(uri).bind() }

            val metadata   = native.metadata
            val timestamps = native.frames
            val timebase  = native.timing

            // Any exception thrown while building the renderer becomes a raised GifDecodeError.
            val upstream    = catch({
                withContext( gifRendererFactory.decodeContext ) { ShaderAssetLoader( native, gifRendererFactory ) }
            }) { raise( GifDecodeError( it ) ) }

            // On success the renderer stays open because it is handed to the returned GifPlayback.
            onRelease { state -> if (state != ExitCase.Completed) upstream.close() }

            val selection = FrameSelection( metadata, timestamps )

            GifPlayback(upstream,metadata,timebase,selection)
        }
    }

    /**
     * Throws ClassCastException if the asset is not a GifPlayback.
     */
    override suspend fun disposeEntry( config: AssetConfig, asset: BufferOwner ) {
        (asset as GifPlayback).close()
    }

    override fun release()         = Unit
}
