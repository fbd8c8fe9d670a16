package app.video

import app.asset.Endpoint
import assets.Image
import kotlin.reflect.KClass

/**
 * Describes the image loader endpoint: it is always connected, names ImageAssetLoader as the
 * loader class and returns Image results.
 */
object ImageAssetLoaderTypes : Endpoint {
    override val isConnected: Boolean
        get() = enabled
    override val localAddress: KClass<*>
        get() = assetLoaderClass
    override val remoteAddress: KClass<*>
        get() = resultClass
    val enabled = true
    val assetLoaderClass = ImageAssetLoader::class
    val resultClass = Image::class
}
