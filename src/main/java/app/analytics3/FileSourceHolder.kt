package app.analytics3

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
 * The image plugin's source of the images asked for with no config by a file uri or a plain file
 * path: the resource bitmap loader reads the file.
 * Not shared: the image is loaded by the asking world's asset manager.
 */
class FileSourceHolder(val context: Context) : SessionSource {
    override fun isConnected(): Boolean = false

    // Its own: the asset manager keeps one store per local address and type.
    override fun getLocalAddress(): KType = typeOf<FileSourceHolder>()

    override fun getRemoteAddress(): KType = DefaultFrameSupport.bitmapType

    override fun openChannel(dispatchers: AssetLoaderDispatchers): SessionStore =
        BitmapFetcher(ResourceBitmapLoader(context), dispatchers.blocking, dispatchers.resource, this) {
            it.startsWith("file://") || it.startsWith("/")
        }
}
