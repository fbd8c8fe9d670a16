package app.coroutines3

import app.datatypes.AssetPath

/**
 * Maps a (template, rank) [Pair] to a copy of its [AssetPath].
 */
object TemplateIdMapper : (kotlin.Pair<*, *>) -> AssetPath {
    override fun invoke(it: kotlin.Pair<*, *>): AssetPath {
        // The first element must be an AssetPath. The rank is dropped.
        val data = it.first as AssetPath
        return AssetPath(data.value)
    }
}
