package app.analytics3

import android.content.Context
import android.net.Uri
import app.asset.AssetLoaderDispatchers
import app.asset.DropStrategy
import app.asset.ResultDispatcher
import app.asset.SessionSource
import app.asset.SessionStore
import app.asset3.AssetConfig
import app.functional.Raised
import app.shader.ShaderAssetConfig
import app.shader.ShaderSpec
import app.shader.ShaderType
import app.shader.modes.ShaderModes
import app.sourceload.NotFound
import app.uri.UriUtils
import app.util4.CommonUtils
import arrow.core.Either
import java.io.IOException
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The shader plugin's source of the shaders asked for with a [ShaderAssetConfig] by a bundled asset's
 * uri (`shaders/default/vertex.vert`, a material's fragment shader): the asset's text is read, then
 * compiled for the config's stage on the render dispatcher.
 * Shared (connected): the plugins register their shaders under fixed ids (createSession), which the asset
 * manager loads only through a connected source, so a world with a parent loader hands them to it.
 */
class ShaderSourceHolder : SessionSource {
    lateinit var type: ShaderModes
    lateinit var context: Context

    override fun isConnected(): Boolean = true

    // Its own: the asset manager keeps one store per local address and type.
    override fun getLocalAddress(): KType = typeOf<ShaderSourceHolder>()

    override fun getRemoteAddress(): KType = typeOf<ShaderSpec>()

    override fun openChannel(dispatchers: AssetLoaderDispatchers): SessionStore =
        ShaderAssetStore(context, dispatchers.blocking, dispatchers.resource, this)
}

/**
 * The store [ShaderSourceHolder] opens: a shader's text is read from the app's assets on the blocking
 * dispatcher (a missing file is [NotFound]), and compiled on the render dispatcher into the [ShaderSpec]
 * the shader store holds; a shader handed back is deleted there.
 */
private class ShaderAssetStore(
    private val context: Context,
    private val blockingDispatcher: CoroutineDispatcher,
    private val renderPrepareDispatcher: CoroutineDispatcher,
    private val source: ShaderSourceHolder,
) : SessionStore {
    override fun isConnected(): Boolean = source.isConnected()

    override fun getLocalAddress(): KType = source.localAddress

    override fun getRemoteAddress(): KType = source.remoteAddress

    override fun hasEntry(path: String, options: AssetConfig?): Boolean =
        options is ShaderAssetConfig && UriUtils.assetPath(Uri.parse(path)) != null

    override suspend fun fetchData(path: String, options: AssetConfig?, dispatcher: ResultDispatcher?): Raised<Any> {
        val config = options as ShaderAssetConfig
        val text = withContext(blockingDispatcher) {
            try {
                context.assets.open(UriUtils.assetPath(Uri.parse(path))!!).bufferedReader().use { it.readText() }
            } catch (e: IOException) {
                null
            }
        } ?: return Either.Left(NotFound(path))
        // CommonUtils' shader types: 0 is the vertex stage, any other the fragment stage.
        val glType = if (config.type == ShaderType.VERTEX) 0 else 1
        val shader = withContext(renderPrepareDispatcher) { CommonUtils.createShader(glType, text) }
        return Either.Right(ShaderSpec(config.type, shader, text))
    }

    /** Deletes the shader of a spec handed back, on the render dispatcher. */
    override suspend fun sendMessage(data: AssetConfig?, value: Any?) {
        val shader = (value as ShaderSpec).shader
        withContext(renderPrepareDispatcher) { CommonUtils.deleteShader(shader) }
    }

    override fun updateEntry(path: String, options: AssetConfig, decision: DropStrategy): DropStrategy = decision

    override fun release() {}
}
