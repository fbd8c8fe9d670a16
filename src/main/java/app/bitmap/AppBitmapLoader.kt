/*
 * Implements BitmapLoader by passing every load call to a ResourceBitmapLoader built from the
 * given AppCore.
 */
package app.bitmap

import com.landetia.android.app.AppCore

class AppBitmapLoader(appCore: AppCore) : BitmapLoader {
    val loader = ResourceBitmapLoader(appCore)
    val appCore: AppCore = appCore

    override suspend fun load(s: String?, config: ScaleConfig?) = loader.load(s, config)
}
