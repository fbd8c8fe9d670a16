/*
 * Builds a lazy row's contents as a (LazyListScope) -> Unit object, so one instance can serve as a
 * lazy list's content lambda. Kind 0 yields a leading picker icon, an action item taken from
 * payload, then one selectable badge per colour in items. Any other kind treats payload as a base
 * Color. It yields a leading item, a badge per colour, a fixed item from ColorSelectSingleton,
 * another clickable item, then one entry per palette element. The entries that take them share
 * selectedIndex and onItemClick.
 */
package app.ui4

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color
import app.content.ListContentType
import app.export.ActionItemContent
import app.fontselector.ui.ColorItemContent
import app.flow6.ListIndexAccessor
import app.palette.PaletteItemContent
import app.reel.ItemContentLambda
import app.ui.ContentLambda2
import app.ui.IndexedListLambda
import app.ui.gradient.ColorPalette
import app.ui.select.ColorSelectSingleton
import options.ItemList2

private class LazyRowContent(
    private val kind: Int,
    private val items: ItemList2<Color>,
    private val selectedIndex: Int,
    private val onItemClick: (Int) -> Unit,
    private val payload: Any,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                scope.item {
                    // Kind 0 sends ItemContent to its padded-icon branch, with onItemClick as that
                    // branch's payload.
                    ItemContent(selectedIndex = selectedIndex, kind = 0, payload = onItemClick)
                }
                // For kind 0 the payload must be a no-argument callback. It is cast once per
                // invoke, outside the item lambda.
                val onAction = payload as () -> Unit
                scope.item {
                    ActionItemContent(kind = 2, onClick = onAction)
                }
                // With key null, each badge is identified by its position in the row.
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ListContentType(kind = 4, list = items),
                    itemContent = { index ->
                        SelectableItemContent(
                            index = index,
                            items = items,
                            selectedIndex = selectedIndex,
                            kind = 0,
                            onClick = onItemClick,
                        )
                    },
                )
            }

            else -> {
                // For every kind other than 0 the payload must be a Color. It fills the first item
                // and is passed as color to each palette entry.
                val baseColor = payload as Color
                scope.item {
                    ContentLambda2(kind = 11, color = baseColor, onClick = onItemClick)
                }
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = IndexedListLambda(kind = 16, list = items),
                    itemContent = { index ->
                        ColorItemContent(
                            index = index,
                            items = items,
                            selectedIndex = selectedIndex,
                            onClick = onItemClick,
                            kind = 1,
                        )
                    },
                )
                // Reuses the single content lambda held by ColorSelectSingleton instead of
                // building one here.
                scope.item(key = null, contentType = null, content = ColorSelectSingleton.content)
                scope.item(key = null, contentType = null) {
                    ItemContentLambda(kind = 1, onClick = onItemClick)
                }
                // Palette entries come from the global ColorPalette, not from items, so their
                // count does not depend on the list size. For example, 5 items and 12 palette
                // colours give 1 + 5 + 2 + 12 = 20 entries.
                val palette = ColorPalette.palette
                scope.items(
                    count = palette.size,
                    key = null,
                    contentType = ListIndexAccessor(kind = 5, list = palette),
                    itemContent = { index ->
                        PaletteItemContent(
                            index = index,
                            items = palette,
                            color = baseColor,
                            onClick = onItemClick,
                            kind = 9,
                        )
                    },
                )
            }
        }
    }
}
