package app.video

import app.asset.Endpoint
import assets.Image
import kotlin.reflect.KClass

/**
 * [Endpoint] from [BitmapFetcher] to [Image].
 */
object DefaultFrameSupport: Endpoint {
    /**
     * This endpoint maps BitmapFetcher inputs to Image outputs.
     */
    override val localAddress: KClass<*> = BitmapFetcher::class
    override val remoteAddress: KClass<*> = Image::class
    override val supportsHardwareDecode = true
}
