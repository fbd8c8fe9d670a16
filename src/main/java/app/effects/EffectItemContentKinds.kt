package app.effects

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.stickers.ComposeIconHolder
import app.stickers.menu.categoryLabel
import app.ui.modifier.noRippleClickable
import runtime.IntState
import sticker.StickerInfo

/**
 * The lazy-row item bodies the compiled-form code builds as EffectItemContent(items, selection, kind); only
 * kind 1 is defined, the sticker panel's category row (StickerRowContent kind 0): the category's label,
 * highlighted while it is the selected one, and a tap selects it.
 */
class EffectItemContent(private val items: List<*>, private val selection: IntState, private val kind: Int) {
    @Composable
    fun Content(index: Int) {
        val category = (items[index] as StickerInfo).stickerCategory
        val selected = index == selection.intValue
        Text(
            text = category.categoryLabel(),
            color = if (selected) Color.White else ComposeIconHolder.textColor,
            fontSize = 14.sp,
            modifier = Modifier
                .background(if (selected) ComposeIconHolder.actionColor else Color(0xFFE6E6E6), RoundedCornerShape(50))
                .noRippleClickable(true) { selection.intValue = index }
                .padding(horizontal = 12.dp, vertical = 6.dp),
        )
    }
}
