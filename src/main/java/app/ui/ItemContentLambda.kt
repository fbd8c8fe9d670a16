/*
 * Renders one lazy-list item as a story section: case 0 draws a row and any other index draws a
 * grid. Both branches skip the group when Compose reports the inputs unchanged. Otherwise they
 * keep only the StoryUi elements of items, wrap them with toItemCollection, and pass them on with
 * the Sink currently held in callbackState.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.collections.ItemCollection
import app.collections.toItemCollection
import app.core.StoryItemsGrid
import app.core.StoryItemsRow
import app.reel.sink.Sink

/**
 * Lazy list item content; [caseIndex] picks which story section is rendered.
 */
class ItemContentLambda(
    private val items: ItemCollection<*>,
    private val callbackState: MutableState<*>,
    private val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                receiver as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The group is skipped only when, under the 0x11 mask, just the 0x10 bit is set
                // and the composer also allows skipping. Any other flag value recomposes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val list = ArrayList<StoryUi>()
                    // Elements that are not StoryUi are dropped without notice, so an empty or
                    // all-other collection yields an empty row.
                    for (element in items) {
                        if (element is StoryUi) {
                            list.add(element)
                        }
                    }
                    // The Sink is read from callbackState at composition time, and a value that is
                    // not a Sink throws ClassCastException.
                    StoryItemsRow(toItemCollection(list), callbackState.value as Sink, composer, 0)
                }
                return Unit
            }
            else -> {
                // Every caseIndex other than 0 reaches this branch, which renders the same
                // filtered list as a grid.
                receiver as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val list = ArrayList<StoryUi>()
                    for (element in items) {
                        if (element is StoryUi) {
                            list.add(element)
                        }
                    }
                    StoryItemsGrid(toItemCollection(list), callbackState.value as Sink, composer, 0)
                }
                return Unit
            }
        }
    }
}
