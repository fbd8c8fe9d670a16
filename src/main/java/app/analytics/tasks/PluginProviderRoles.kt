package app.analytics.tasks

import android.app.Service
import android.content.Context
import app.analytics3.DecoderHolder
import app.analytics3.RaiseErrors
import app.analytics3.TrackingHolder
import app.asset.SessionManager
import app.callback3.ResultCallback
import app.checks.Checks
import app.core.WorldBuilder
import app.dispatch.DispatcherNames
import app.dispatch.DispatcherProvider
import app.errors.FatalErrors
import app.event.AppHost
import app.functional.Left
import app.functional.Result
import app.functional.Right
import app.functional.raise.RaiseScope
import app.gif.decoder.DelegatingAssetStore
import app.gif.player.DecoderUnavailable
import app.gif.player.GifAsset
import app.gif.player.GifImageDecoder
import app.gif.player.MetadataUnavailable
import app.gif.NativeGifSource
import app.image.EditorState2Store
import app.image.ImageAsset
import app.injection.MultiRoleWrapper
import app.shader.ShaderAssetConfig
import app.shader.ShaderSpec
import app.shader.ShaderType
import app.shader.ids.ShaderIds
import syvolia.StickerRegistryAdapter
import app.store.AssetStore
import assets2.AssetUri
import assets2.uri.fromAsset
import com.google.android.gms.internal.measurement.O1_2
import com.landetia.android.app.media.library.gif.GifDecoderBinding
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher

// PluginProvider's roles whose classes do not compile yet (build/left-out.txt): loadGif (the type-1 GIF
// source), the GIF plugin (type 2) and the image plugin's sources (type 3), which wait on the GIF decoder
// and asset store classes. PluginProvider.kt keeps the shader plugin's loader.
class PluginProviderRoles(val type: Int, val context: Context) {

    // Builds a GIF source for the given uri, or a failure when metadata or decoder is missing
    fun loadGif(uri: String): Result {
        val raise = RaiseScope()
        val result: Result
        // Metadata is read first, and the decoder is created only once metadata exists. A raised
        // MetadataUnavailable or DecoderUnavailable surfaces as a CancellationException and is
        // unwrapped into a Left.
        try {
            val decoded = GifDecoderBinding.decodeMetadata(this.context, uri)
                ?: raise.raise(MetadataUnavailable)
            val nativeDecoder = GifDecoderBinding.createDecoder(this.context, uri)
                ?: raise.raise(DecoderUnavailable)
            val source = NativeGifSource(decoded, nativeDecoder)
            // The raise scope is completed on every path, before returning or rethrowing.
            raise.complete()
            result = Right(source)
        } catch (e: CancellationException) {
            raise.complete()
            result = Left(RaiseErrors.unwrapRaised(e, raise))
        } catch (e: Throwable) {
            raise.complete()
            // Any other throwable propagates, whether or not rethrowIfFatal treats it as fatal.
            FatalErrors.rethrowIfFatal(e)
            throw e
        }
        return result
    }

    fun onResult(app: WorldBuilder) {

        val ctx = this.context

        when (this.type) {
            2 -> {
                // (its asset pool is in PluginProvider.kt)
                val delegatingStore = DelegatingAssetStore(AssetStore(GifAsset::class))
                app.registerEvent(delegatingStore)

                val session = app.subApps.get(SessionManager.KEY) as SessionManager?
                session?.attachBufferPool(delegatingStore)
                // Both GIF sources share this one type-1 instance.
                val gifLoader = PluginProvider(ctx, 1)
                session?.registerSource(TrackingHolder(ctx, gifLoader))
                session?.registerSource(DecoderHolder(gifLoader))
            }
            3 -> {
                val dispatchers = app.subApps.get(DispatcherProvider.KEY) as DispatcherProvider?
                val session = app.subApps.get(SessionManager.KEY) as SessionManager?
                // Without a DispatcherProvider the bridge is still registered and attached, but no
                // image sources are added.
                if (dispatchers != null) {
                    // (its bitmap source, TaggedAdapter(ResourceBitmapLoader), is in PluginProvider.kt)
                    session?.registerSource(MultiRoleWrapper(23))
                    val computationName = DispatcherNames.COMPUTATION
                    // The GIF decoder runs on the computation dispatcher.
                    val dispatcher: CoroutineDispatcher = dispatchers.dispatcher("computation")
                    val gifDecoder = GifImageDecoder(ctx, dispatcher)
                    session?.registerSource(GifImageAdapter(gifDecoder))
                    // (its uri, content and file sources are in PluginProvider.kt)
                    session?.registerSource(O1_2(ctx, 12))
                }
            }
        }
    }
}
