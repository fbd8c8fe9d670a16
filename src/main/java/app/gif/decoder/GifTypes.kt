package app.gif.decoder

import app.asset.Endpoint
import app.gif.BufferOwner
import kotlin.reflect.KClass

/**
 * Type description shared by [GifDecoder2]: the decoder class and the asset class it produces.
 */
object GifTypes : Endpoint {
    val gifDecoderClass: KClass<*> = GifDecoder2::class
    val assetClass:    KClass<*> = BufferOwner::class

    /**
     * Always false; this endpoint reports class objects rather than a connection.
     */
    override val isConnected:  Boolean get() = false
    override val localAddress: KClass<*> get() = gifDecoderClass
    override val assetType:    KClass<*> get() = assetClass
}
