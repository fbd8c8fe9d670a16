/*
 * Draws the leading entry of the effect row, which passes null to the selection callback when
 * clicked.
 */
package app.effects

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.modifier.noRippleClickable as simpleClickable
import app.ui4.itemSelector as PickerComponents
import app.ui4.SelectedIndex

@Composable
fun EffectRowItem(onSelect: (EffectItem?) -> Unit, size: Float, state: MutableState<SelectedIndex>) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Selected only when the state holds the Int.MIN_VALUE sentinel, never for a real index.
        val isSelected = state.value == SelectedIndex(Int.MIN_VALUE)
        // The picker is drawn 8 smaller than the given size.
        PickerComponents(
            Modifier
                .padding(horizontal = 6.dp)
                .simpleClickable(true) { onSelect(null) },
            isSelected,
            1,
            size - 8
        )
    }
}
