package app.analytics.tasks

import android.app.Service
import android.content.Context
import app.analytics3.FileSourceHolder
import app.analytics3.ShaderSourceHolder
import app.analytics3.UriSourceHolder
import app.asset.SessionManager
import app.asset.createSession
import app.bitmap.ResourceBitmapLoader
import app.bridge.TaggedAdapter
import app.callback3.ResultCallback
import app.content.ContentHolder
import app.core.WorldBuilder
import app.datatypes.Uri2
import app.egl.logging.ExecutionContext
import app.exitdialog.DecodedFrame
import app.gif.decoder.GifAssetPool
import app.shader.ShaderAssetConfig
import app.shader.ShaderSpec
import app.shader.ShaderType
import app.shader.ids.ShaderIds
import app.shader.modes.ShaderModes
import app.store.SharedAssetStore
import app.uri.UriUtils
import assets.AssetStoreDelegate
import assets.Image
import syvolia.StickerRegistryAdapter
import kotlin.reflect.typeOf

// Installs GIF (type 2), image (type 3) or shader (other types) support into an app.
// Type 1 instances are used to load GIF sources.

class PluginProvider : ResultCallback {

    val type: Int
    val context: Context

    /**
     * The type is fixed at 0, so onResult takes the shader branch. The application context is kept
     * rather than the service.
     */
    constructor(service: Service) {
        type = 0
        checkNotNull(service)
        val applicationContext = service.applicationContext
        checkNotNull(applicationContext)
        context = applicationContext
    }

    /**
     * The type selects both the onResult branch and the label: 2 for GIF, 3 for image, anything
     * else for shader.
     */
    constructor(context: Context, type: Int) {
        this.type = type
        this.context = context
    }

    override fun onResult(app: WorldBuilder) {

        val ctx = this.context

        when (this.type) {
            2 -> {
                // GIF: asset pool and delegating store, attached to the session with GIF loaders
                val assetPool = GifAssetPool()
                app.insertResource(assetPool)

                // The session may be absent. Every session call is null-safe, so attaching and
                // registering are skipped rather than failing.
                val session = app.world.getResource(SessionManager.logger) as SessionManager?
                session?.attachBufferPool(assetPool)
                // Its delegating store (DelegatingAssetStore of the GIF asset) and its two GIF
                // sources wait in PluginProviderRoles.kt.
            }
            3 -> {
                // Image: store bridge plus image sources, registered only when dispatchers exist
                val bridge = AssetStoreDelegate(SharedAssetStore(typeOf<Image>()))
                app.insertResource(bridge)

                val session = app.world.getResource(SessionManager.logger) as SessionManager?
                session?.attachBufferPool(bridge)
                val dispatchers = app.world.getResource(ExecutionContext.LOG) as ExecutionContext?
                // Without a DispatcherProvider the bridge is still registered and attached, but no
                // image sources are added.
                if (dispatchers != null) {
                    val bitmapLoader = ResourceBitmapLoader(this.context)
                    session?.registerSource(TaggedAdapter(bitmapLoader))
                    // Its GIF, atlas and O1_2 sources wait in PluginProviderRoles.kt.
                    session?.registerSource(UriSourceHolder(ctx))
                    session?.registerSource(ContentHolder(ctx))
                    session?.registerSource(FileSourceHolder(ctx))
                }

                (app.getSubApp(DecodedFrame.LABEL) as WorldBuilder?)?.insertResource(bridge)
            }
            else -> {
                // Shader: registry adapter, shader source and the default vertex/fragment shaders
                val adapter = StickerRegistryAdapter(SharedAssetStore(typeOf<ShaderSpec>()))
                app.insertResource(adapter)

                val session = app.world.getResource(SessionManager.logger) as SessionManager?
                session?.attachBufferPool(adapter)
                // The shader source is created only when a session exists, so it is never left
                // unregistered.
                if (session != null) {
                    val shaderSource = ShaderSourceHolder()
                    shaderSource.type = ShaderModes.DEFAULT
                    shaderSource.context = ctx
                    session.registerSource(shaderSource)
                }
                // The vertex and fragment ids are paired with their default asset files. Both are
                // typed by ShaderSpec, the same class the adapter's store holds.
                session?.createSession(
                    ShaderIds.VERTEX,
                    UriUtils.fromAssetPath(Uri2, "shaders/default/vertex.vert"),
                    ShaderAssetConfig(ShaderType.VERTEX),
                    ShaderSpec::class
                )
                session?.createSession(
                    ShaderIds.FRAGMENT,
                    UriUtils.fromAssetPath(Uri2, "shaders/default/fragment.frag"),
                    ShaderAssetConfig(ShaderType.FRAGMENT),
                    ShaderSpec::class
                )

                (app.getSubApp(DecodedFrame.LABEL) as WorldBuilder?)?.insertResource(adapter)
            }
        }
    }

    override fun getLabel(): String = when (this.type) {
        2 -> "GifPlayerPlugin"
        3 -> "ImagePlugin"
        else -> "ShaderPlugin"
    }
}
