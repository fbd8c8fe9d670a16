package app.analytics3

import android.content.Context
import app.asset.AssetLoaderDispatchers
import app.asset.SessionSource
import app.asset.SessionStore
import app.bitmap.ResourceBitmapLoader
import app.uri.UriUtils
import app.video.BitmapFetcher
import app.video.DefaultFrameSupport
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * The image plugin's source of the images asked for with no config by a network uri (a story's
 * remote background) or a drawable's android.resource uri: the resource bitmap loader reads them.
 * Not shared: the image is loaded by the asking world's asset manager.
 */
class UriSourceHolder(val context: Context) : SessionSource {
    override fun isConnected(): Boolean = false

    // Its own: the asset manager keeps one store per local address and type.
    override fun getLocalAddress(): KType = typeOf<UriSourceHolder>()

    override fun getRemoteAddress(): KType = DefaultFrameSupport.bitmapType

    override fun openChannel(dispatchers: AssetLoaderDispatchers): SessionStore =
        BitmapFetcher(ResourceBitmapLoader(context), dispatchers.blocking, dispatchers.resource, this) {
            UriUtils.isNetworkUri(it) || it.startsWith("android.resource://")
        }
}
