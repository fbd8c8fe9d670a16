package sticker

import app.analytics.events2.Analytics
import app.analytics.events2.CategoryShown
import kotlinx.coroutines.CoroutineScope
import runtime.IntState
import tracking.buildStickerCategories

/**
 * The sticker panel's effect on each category change: the selected category is logged as shown
 * ("stickers shown"), under the label a picked sticker's category is logged by.
 */
class StickerCategoryTracker(
    private val analytics: Analytics,
    private val stickerInfos: List<StickerInfo>,
    private val selectedIndex: IntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        analytics.track(CategoryShown(buildStickerCategories(stickerInfos[selectedIndex.intValue].stickerCategory)))
    }
}
