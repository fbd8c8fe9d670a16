/*
 * Draws one lazy-list entry chosen by kind. Kinds 0 and 1 draw a clickable selectable icon from an
 * (Int) -> Unit payload. Any other kind draws a category header from a TemplateCategory payload.
 * The selectedIndex argument has two roles: for icons it goes to SelectedIndex.equalIndices with
 * Int.MIN_VALUE, and for headers zero picks the sheet layout.
 */
package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.core.ComposeUtils
import app.modifier.clickableItem
import app.reel.ActionThunk
import app.categories.CategoryCatalog
import app.categories.TemplateCategory
import app.ui.TemplateKind

@Composable
internal fun LazyItemScope.ItemContent(
    selectedIndex: Int,
    kind: Int,
    payload: Any,
) {
    when (kind) {
        0 -> {
            // For kinds 0 and 1 the caller must pass the click callback as payload; another type
            // makes this cast fail.
            val onClick = payload as (Int) -> Unit
            PickerComponents.selectableIcon(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .clickableItem(enabled = true, onClick = remember(onClick) { ActionThunk(kind = 8, onClick = onClick) }),
                isSelected = SelectedIndex.equalIndices(selectedIndex, Int.MIN_VALUE),
            )
        }
        // Same icon as kind 0, but with uniform 8 dp padding, a fixed 46 dp size and a different
        // ActionThunk kind.
        1 -> {
            val onClick = payload as (Int) -> Unit
            PickerComponents.selectableIcon(
                modifier = Modifier
                    .padding(8.dp)
                    .clickableItem(enabled = true, onClick = remember(onClick) { ActionThunk(kind = 15, onClick = onClick) })
                    .size(46.dp),
                isSelected = SelectedIndex.equalIndices(selectedIndex, Int.MIN_VALUE),
            )
        }
        else -> {
            // A zero flag draws the header on a rounded sheet pulled up over the content above.
            val sheetModifier = Modifier
                .fillMaxWidth()
                .offset(y = (-16).dp)
                .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            Box(
                modifier = if (selectedIndex != 0) Modifier else sheetModifier,
            ) {
                val categoryCatalog = CategoryCatalog
                val category = payload as TemplateCategory
                // Category ids are checked before tag ids, so an id in both sets gets Reel. An id
                // in neither set gets null.
                val iconRes = when {
                    category.id in categoryCatalog.categoryIds -> TemplateKind.Reel
                    category.id in categoryCatalog.tagIds -> TemplateKind.Story
                    else -> null
                }
                ComposeUtils.RenderTemplateHeader(
                    category = category,
                    iconRes = iconRes,
                    modifier = if (selectedIndex == 0) {
                        Modifier.padding(start = 20.dp, top = 36.dp, end = 20.dp)
                    } else {
                        Modifier.padding(horizontal = 20.dp, vertical = 16.dp)
                    },
                )
            }
        }
    }
}
