package app.flow12

import app.datatypes.Uri2
import app.reel.model.ReelTemplate
import app.obsalin.ObsaLin
import options.ItemList
import y3.G_2
import y3.x_2
import y3.y_2

internal class AssetLookupContinuation {
    /**
     * Returns the first asset whose path ends with "<name>.mp4", e.g. "intro" matches
     * "x/intro.mp4"; null when none match.
     */
    fun lookup(item: ReelTemplate, assets: ItemList<*>, context: ReelTemplateSource): Pair<ReelTemplate, Uri2>? =
        assets.firstOrNull { asset: ObsaLin -> asset.path.endsWith("${item.name}.mp4") }?.let { asset -> item to Uri2(asset.uri) }

    // Prefers the hint with the higher generation; on a tie x_2.b decides.
    fun choose(
        previous: y_2,
        current: y_2,
        loadType: G_2
    ): y_2 {
        val isNewer = when {
            current.a > previous.a -> true
            current.a < previous.a -> false
            else -> x_2.b(current.b, previous.b, loadType)
        }
        // Previous is kept unless the generation or tie-break test favors current.
        return if (isNewer) current else previous
    }
}
