package com.google.android.gms.internal.play_billing

import android.content.Context
import java.io.File

/**
 * The app's own helpers that its files call under this short name: the folder of the downloaded
 * assets (fonts, images) and an asset's file in it. The asset storage (ServiceModule's
 * createCacheDirectory) and the font loaders read both, so they agree on where a file lies.
 */
object C_2 {
    /** The root folder of the downloaded assets, under the app's files. */
    @JvmStatic
    fun E(context: Context): File = File(context.filesDir, "assets")

    /** The file of the asset at [path] (such as "fonts/serif/bold.ttf") under [E]. */
    @JvmStatic
    fun V(context: Context, path: String): File = File(E(context), path)
}
