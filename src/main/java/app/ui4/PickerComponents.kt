/*
 * Draws a selectable picker item: a tinted icon on a rounded background, bordered when selected,
 * beside a small label that follows the same selected flag. itemSelector places the two in a row,
 * and selectableIcon builds the icon frame from selection, layout mode and size.
 */
package app.ui4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.selectedTextColor
import app.theme.unselectedTextColor
import com.landetia.android.app.R

val selectedColor = Color(4281902479L) // 0xFF38A58F - border and tint of the selected icon
val unselectedColor = Color(4280361249L) // 0xFF212121 - tint of the unselected icon
val backgroundColor = Color(4293914607L) // 0xFFEFEFEF - background behind the icon

/**
 * The label is 10 sp, bold and in the selected theme color when selected, and medium weight in the
 * unselected color otherwise.
 */
@Composable
fun showSelectableText(text: String, selected: Boolean) {
    Text(
        text,
        style = TextStyle(
            color = if (selected) Color.selectedTextColor else Color.unselectedTextColor,
            fontSize = 10.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium
        )
    )
}

@Composable
fun selectableIcon(
    modifier: Modifier = Modifier,
    selected: Boolean,
    iconSelector: Int = 0,
    sizeFAB: Float = 46f
) {
    // Cached per selected/iconSelector/sizeFAB combination; the radii and size follow the current
    // sizeFAB.
    val iconModifier = remember(selected, iconSelector, sizeFAB) {
        var modTled: Modifier = Modifier
        // Radii step up only above 50: the default 46 gives 8 dp outer and 6 dp inner, 56 gives 12
        // and 8, and exactly 50 still gives 8 and 6.
        val valuedRadius = if (sizeFAB > 50f) 12 else 8
        val innerRadius = if (sizeFAB > 50f) 8 else 6
        val cornerShaps = RoundedCornerShape(valuedRadius.dp)
        // 0: the frame fits inside sizeFAB, 1: the frame surrounds a sizeFAB area
        if (iconSelector == 0) {
            // size comes first, so the 2 dp border and 4 dp padding fall inside the 46 dp box, and
            // the selected inner background fills the remaining 38 dp.
            modTled =
                if (selected)
                    (modTled
                        .size(sizeFAB.dp)
                        .border(2.dp, selectedColor, cornerShaps)
                        .padding(4.dp)
                        .background(backgroundColor, RoundedCornerShape(innerRadius.dp)))
                else
                    (modTled
                        .size(sizeFAB.dp)
                        .background(backgroundColor, cornerShaps)
                        .padding(4.dp))
        } else if (iconSelector == 1) {
            // size comes last, so a 46 dp background is wrapped by 4 dp padding, giving 54 dp in
            // both states; the selected border is drawn on that outer edge.
            modTled =
                if (selected)
                    (modTled
                        .border(2.dp, selectedColor, cornerShaps)
                        .padding(4.dp)
                        .background(backgroundColor, RoundedCornerShape(innerRadius.dp))
                        .size(sizeFAB.dp))
                else
                    (modTled.padding(4.dp).background(backgroundColor, cornerShaps).size(sizeFAB.dp))
        }
        // Any iconSelector other than 0 or 1 leaves the plain Modifier, so no frame or fixed size
        // is applied.
        modTled
    }
    val iconTint = remember(selected) {
        if (!selected) unselectedColor else selectedColor
    }
    // The extra padding of a fifth of sizeFAB insets the icon within the frame: with iconSelector
    // 0 and 46, 46 − 8 − 18.4 leaves 19.6 dp for the icon.
    Image(
        painter = painterResource(R.drawable.ic_nofill),
        contentDescription = null,
        modifier = modifier.then(iconModifier).padding((sizeFAB / 5).dp),
        colorFilter = ColorFilter.tint(iconTint)
    )
}

/**
 * Icon and label share the selected flag, so they switch together; the label text comes from
 * R.string.item_none.
 */
@Composable
fun itemSelector(modifier: Modifier, selected: Boolean, iconSelector: Int, sizeFAB: Float) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        selectableIcon(selected = selected, iconSelector = iconSelector, sizeFAB = sizeFAB)
        Spacer(Modifier.width(4.dp))
        showSelectableText(stringResource(R.string.item_none), selected)
    }
}
