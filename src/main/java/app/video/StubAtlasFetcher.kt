package app.video

import app.asset.Endpoint
import assets.Image

/**
 * Endpoint that maps [LoaderConfig] requests to [Image] results.
 */
internal object StubAtlasFetcher : Endpoint {

    /**
     * Declares only the request and result types and always reports connected.
     */
    override val localAddress = LoaderConfig::class

    override val remoteAddress = Image::class

    override val isConnected = true
}
