package app.obsalin

/**
 * The paths of one asset folder, handed out one at a time ([loadAsset]; null when there is none)
 * and asked whether it holds none ([loadAllAssets]). `app.assets3.AssetRootSource` reads the app's
 * bundled folder, `app.coroutines3.TemplateRepository` the story and reel template previews.
 */
interface AssetSource {
    suspend fun loadAsset(): String?

    suspend fun loadAllAssets(): Boolean
}
