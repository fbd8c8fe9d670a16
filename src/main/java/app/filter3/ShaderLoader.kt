/*
 * Holds the app context and a dispatcher backed by a single-thread executor, so work dispatched to
 * it runs one task at a time on one thread. It also reads asset files as text.
 */
package app.filter3

import android.content.res.AssetManager
import com.landetia.android.app.AppCore
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

class ShaderLoader(
    val context: AppCore
) {
    val dispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor()
            .asCoroutineDispatcher()

    fun readAssetText(appCore: AppCore, asset: String): String? {
        return try {
            // Any Throwable, including a missing asset, yields null. renderFilters treats null as
            // a reason to skip the filter or the whole run.
            appCore.assets.open(asset, AssetManager.ACCESS_BUFFER).bufferedReader().use { it.readText() }
        } catch (ignored: Throwable) {
            null
        }
    }
}
