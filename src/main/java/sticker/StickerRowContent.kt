/*
 * Implements a one-argument function that does one of two jobs depending on switchId. With 0, it
 * fills a lazy row with one item per element of the payload list and gives each item the shared
 * int selection state. With any other value, it finds an asset entry by reference, marks it loaded
 * and completes its pending tasks with the given state as the result.
 */
package sticker

import app.asset.AssetEntry
import app.asset.AssetManager2
import app.asset.LoadState
import app.ui.IndexedListLambda
import app.support.AppHelpers
import app.asset3.AssetRef
import app.effects.EffectItemContent
import lazy.LazyListScope
import runtime.IntState

class StickerRowContent(
    val switchId: Int,
    val payload: Any?,
    val state: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        when (switchId) {
            0 -> {
                val scope = argument as LazyListScope
                val list = payload as List<*>
                val size = list.size
                val contentType = IndexedListLambda(18, list)
                val itemContent = EffectItemContent(list, state as IntState, 1)
                // Items get no key, so each item is identified only by its position in the list.
                scope.items(size, null, contentType) { index -> itemContent.Content(index) }
                return Unit
            }
            else -> {
                val manager = argument as AssetManager2
                // The entry is looked up in the manager's info map using the handle source derived
                // from the AssetRef payload. A missing entry yields null and nothing is changed.
                val entry = manager.info.get(AppHelpers.toWorkHandleSource(payload as AssetRef)) as AssetEntry?
                if (entry != null) {
                    entry.loadState.value = LoadState.Loaded

                    // If the metadata task is still pending, it receives the result. If it has
                    // already finished, it is replaced by the active task, so both fields point to
                    // the same task.
                    if (!entry.metadataTask.isCompleted) {
                        entry.metadataTask.complete(state)
                    } else {
                        entry.metadataTask = entry.activeTask
                    }

                    return entry.activeTask.complete(state)
                } else {
                    return null
                }
            }
        }
    }
}
