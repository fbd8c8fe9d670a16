/*
 * Declares GifDecoder as an enabled decoder plugin whose results are StorageConfig; GifDecoder
 * delegates DecoderPlugin to it.
 */
package app.gif.decoder

import app.asset.DecoderPlugin
import app.gif.StorageConfig

internal object DecoderCapabilities : DecoderPlugin {
    override val decoderClass = GifDecoder::class
    override val resultClass = StorageConfig::class
    override val enabled = true
}
