/*
 * Declares an Endpoint whose local address is the BitmapFetcher type and whose remote address is
 * the Image type, and which always reports itself as connected.
 */
package app.video

import app.asset.Endpoint
import assets.Image
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * [Endpoint] from [BitmapFetcher] to [Image].
 */
object DefaultFrameSupport: Endpoint {
    val metadataType: KType = typeOf<BitmapFetcher>()
    val bitmapType: KType = typeOf<Image>()
    val supportsHardwareDecode = true

    override fun getLocalAddress(): KType = metadataType

    override fun getRemoteAddress(): KType = bitmapType

    override fun isConnected(): Boolean = supportsHardwareDecode
}
