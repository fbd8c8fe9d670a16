package app.flow12

import app.datatypes.Uri2
import app.reel.model.ReelTemplate
import app.obsalin.ObsaLin
import options.ItemList

/**
 * The reel preview lookup. The merged class's other member (the paging library's hint choice)
 * stands in AssetLookupContinuationRoles.kt, which is not built (README).
 */
internal class AssetLookupContinuation {
    /**
     * Returns the first asset whose path ends with "<name>.mp4", e.g. "intro" matches
     * "x/intro.mp4"; null when none match.
     */
    fun lookup(item: ReelTemplate, assets: ItemList<*>, context: ReelTemplateSource): Pair<ReelTemplate, Uri2>? =
        assets.firstOrNull { asset -> (asset as ObsaLin).path.value.endsWith("${item.name}.mp4") }?.let { asset -> item to Uri2((asset as ObsaLin).uri) }
}
