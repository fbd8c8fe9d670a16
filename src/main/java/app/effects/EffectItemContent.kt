/*
 * Draws one picker chip for the entry at a given position, either an effect category or a choice.
 * A chip counts as selected when its position equals the shared selection state, and clicking it
 * writes its position there, so the chip clicked last shows as selected.
 */
package app.effects

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import choices.Choice
import modifiers.simpleClickable
import picker.PickerChip
import resources.localizedString

@Composable
fun EffectItemContent(
    items: List<EffectCategory>,
    selectionState: MutableIntState,
    position: Int,
) {
    val item = items[position]
    val text = localizedString(item.titleRes)
    val selected = position == selectionState.intValue
    PickerChip(
        text,
        selected,
        modifier = Modifier
            .padding(horizontal = 5.dp)
            .simpleClickable(true) { selectionState.intValue = position }
    )
}

@Composable
fun ChoiceItemContent(
    items: List<Choice>,
    selectionState: MutableIntState,
    position: Int,
) {
    val item = items[position]
    val text = localizedString(item.kind.titleRes)
    val selected = position == selectionState.intValue
    val modifier = Modifier.simpleClickable(true) { selectionState.intValue = position }
    // Unlike the category chip, this one also passes the choice's highlighted flag and adds no
    // padding.
    PickerChip(text, selected, item.highlighted, modifier)
}
