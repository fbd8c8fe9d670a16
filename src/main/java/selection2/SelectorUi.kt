/*
 * Renders a horizontally scrolling row of crop-mask chips and reports taps through a callback.
 * SelectorList builds the row, highlights the chip whose name matches the current selection, and
 * once scrolls that chip into view. labelChip draws each chip's icon and label and switches colors
 * and weight on its enabled flag. Both use the three color values declared at the top of the file.
 */
package selection2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.font.model.CropMask
import kotlinx.collections.immutable.ImmutableList

/**
 * Used for the selected chip's border ring, icon tint and label text.
 */
val selectedColor = Color(0xFF38A58F)
/**
 * Fills the inner rounded square behind every chip's icon, whether or not it is selected.
 */
val borderColor = Color(0xFFEFEFEF)
val unselectedColor = Color(0xFF909090)


/**
 * The caller owns the selection: tapping a chip only calls onSelect, and the highlight moves only
 * when the caller passes a new selected value.
 */
@Composable
fun SelectorList(items: ImmutableList<CropMask>,
                 selected: CropMask,
                 modifier: Modifier = Modifier,
                 onSelect: (CropMask) -> Unit
){
    Box(modifier = modifier, contentAlignment = Alignment.Center) {

        val listState = rememberLazyListState()

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Chips are matched to the selection by name, not by object equality.
            items(items) { item ->
                labelChip(
                    item.displayName.asString(),
                    painterResource(item.displayIcon),
                    item.name == selected.name,
                    Modifier.clickable { onSelect(item) }
                )
            }
        }

        // Bring the selected crop into view on first composition
        LaunchedEffect(Unit) {

            // The effect is keyed on Unit, so this lookup and scroll run once; later changes to
            // selected or items do not scroll again. indexOf gives -1 when no name matches.
            val selectedIndex = items.asSequence().map { item -> item.name }.indexOf(selected.name)

            if (selectedIndex >= 0 && selectedIndex < items.size) {

                listState.animateScrollToItem(selectedIndex)

            }
        }
    }
}


@Composable
fun labelChip(
    label: String,
    painter: Painter,
    enabled: Boolean,
    modifier: Modifier
) {
    // The clickable modifier from SelectorList is applied here, so both the icon and the label
    // respond to taps.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Modifier order matters: the 2dp border traces the full 68dp edge, and the background is
        // drawn only after the 4dp padding, so the grey fill is 68 − 2×4 = 60dp square.
        Box(
            modifier = Modifier
                .size(68.dp)
                .border(2.dp, if (enabled) selectedColor else Color.Transparent, RoundedCornerShape(12.dp))
                .padding(4.dp)
                .background(borderColor, RoundedCornerShape(8.dp))
        ) {
            // Rebuilt only when enabled changes; unselected icons get no filter and draw in the
            // painter's own colors.
            val colorFilter = remember(enabled) {
                if (enabled) ColorFilter.tint(selectedColor) else null
            }
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(44.dp).align(Alignment.Center),
                colorFilter = colorFilter
            )
        }
        Spacer(Modifier.height(4.dp))
        // Only color and weight differ between the two states; both use 10sp.
        val textStyle = remember(enabled) {
            if (enabled) {
                TextStyle(color = selectedColor, fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
            } else {
                TextStyle(color = unselectedColor, fontSize = 10.sp, fontWeight = FontWeight.Normal)
            }
        }
        Text(text = label, style = textStyle)
    }
}
