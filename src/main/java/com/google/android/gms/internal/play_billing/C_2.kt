package com.google.android.gms.internal.play_billing

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.InputStream

/**
 * The app's own helpers that its files call under this short name: the folder of the downloaded
 * assets (fonts, images) and an asset's file in it. The asset storage (ServiceModule's
 * createCacheDirectory) and the font loaders read both, so they agree on where a file lies; and
 * reading a content uri through a stream (the bitmap loaders read its EXIF rotation and pixels).
 */
object C_2 {
    /** The root folder of the downloaded assets, under the app's files. */
    @JvmStatic
    fun E(context: Context): File = File(context.filesDir, "assets")

    /** The file of the asset at [path] (such as "fonts/serif/bold.ttf") under [E]. */
    @JvmStatic
    fun V(context: Context, path: String): File = File(E(context), path)

    /** [block] over the stream of [uri] opened by the content resolver; null when none opens. */
    @JvmStatic
    fun <T> K(uri: Uri, context: Context, block: (InputStream) -> T): T? =
        context.contentResolver.openInputStream(uri)?.use(block)
}
