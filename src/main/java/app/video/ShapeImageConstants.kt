/*
 * Fixed Endpoint that always reports connected, with RenderedImageLoader as its local address
 * class and Image as its remote address class.
 */
package app.video

import app.asset.Endpoint
import assets.Image
import kotlin.reflect.KClass

object ShapeImageConstants : Endpoint {
    val ENABLED = true
    val imageClass: KClass<*> = Image::class
    val loaderClass: KClass<*> = RenderedImageLoader::class

    override fun isConnected(): Boolean = ENABLED
    override fun getLocalAddress(): KClass<*> = loaderClass
    override fun getRemoteAddress(): KClass<*> = imageClass
}
