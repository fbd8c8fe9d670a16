package app.obsalin

import app.datatypes.AssetPath

/**
 * The paths of one asset folder, handed out one at a time ([loadAsset]; null when there is none)
 * and asked whether it holds none ([loadAllAssets]). `app.assets3.AssetRootSource` reads the app's
 * bundled folder, `app.coroutines3.TemplateRepository` the story and reel template previews.
 */
interface AssetSource {
    suspend fun loadAsset(): String?

    suspend fun loadAllAssets(): Boolean

    /**
     * The next path as an [AssetPath] (what `AssetEmitter` reads): [loadAsset]'s string wrapped, null
     * staying null, as `app.assets3.LoadStringContinuation` (its compiled form) does.
     */
    suspend fun next(): AssetPath? = loadAsset()?.let { AssetPath(it) }
}
