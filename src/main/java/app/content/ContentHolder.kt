package app.content

import android.content.ContentResolver
import android.content.Context
import app.asset.AssetLoaderDispatchers
import app.asset.SessionSource
import app.asset.SessionStore
import app.bitmap.ResourceBitmapLoader
import app.video.BitmapFetcher
import app.video.DefaultFrameSupport
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * The image plugin's source of the images asked for with no config by a content uri (the media
 * picker's photos, a FileProvider's file): the resource bitmap loader reads them through the
 * content resolver. Not shared: the image is loaded by the asking world's asset manager.
 */
class ContentHolder(val context: Context) : SessionSource {
    override fun isConnected(): Boolean = false

    // Its own: the asset manager keeps one store per local address and type.
    override fun getLocalAddress(): KType = typeOf<ContentHolder>()

    override fun getRemoteAddress(): KType = DefaultFrameSupport.bitmapType

    override fun openChannel(dispatchers: AssetLoaderDispatchers): SessionStore =
        BitmapFetcher(ResourceBitmapLoader(context), dispatchers.blocking, dispatchers.resource, this) {
            it.startsWith(ContentResolver.SCHEME_CONTENT + "://")
        }
}
