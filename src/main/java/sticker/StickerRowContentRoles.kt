package sticker

import app.asset.AssetEntry
import app.asset.AssetManager2
import assets.LoadState
import app.ui.IndexedListLambda
import androidx.compose.runtime.internal.ComposableLambda
import app.effects.EffectItemContent
import app.support.AppHelpers
import lazy.LazyListScope
import app.asset3.AssetRef
import runtime.IntState

// StickerRowContent's kind 0 (the sticker category row's items), not built yet: lazy.LazyListScope and
// runtime.IntState are held nowhere, IndexedListLambda and EffectItemContent are out. StickerRowContent.kt keeps
// the other kind, which completes an asset entry's tasks (AssetManager).
class StickerRowContent(
    val switchId: Int,
    val payload: Any?,
    val state: Any?,
) : Function1<Any?, Any?> {
    /**
     * switchId picks the behavior: 0 builds the category row items, any other value completes an
     * asset entry's tasks.
     */
    override fun invoke(argument: Any?): Any? {
        when (switchId) {
            0 -> {
                val scope = argument as LazyListScope
                val list = payload as List<*>
                val size = list.size
                val contentType = IndexedListLambda(18, list)
                val itemContent = EffectItemContent(list, state as IntState, 1)
                scope.items(size, null, contentType, ComposableLambda(true, -1091073711, itemContent))
                return Unit
            }
        }
    }
}
