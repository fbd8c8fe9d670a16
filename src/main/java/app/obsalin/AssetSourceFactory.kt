package app.obsalin

import app.datatypes.AssetPath

/**
 * The asset folders' registry: the paths under a root ([listAssets]) and a source that hands them
 * out ([createSource]). `app.assets3.AssetRootSourceFactory` is the default one; the story
 * registry (`app.coroutines3.StoryRegistry`) orders the template previews' folder over it.
 */
interface AssetSourceFactory {
    fun listAssets(root: String): List<AssetPath>

    fun createSource(root: String): AssetSource
}
