package reels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reel.sink.Sink
import app.ui3.SlotRowContent

/**
 * The loaded reel's frame strip (LayerContent's loaded branch): a row 80 high, 20 in from the sides, its frames 8
 * apart, as app.ui3.ScreenContent lays it out (that column, with the other version's panel under the row, stays
 * listed), of SlotRowContent's frames; a tap sends ConfirmAction events to the screen's [sink]:
 * a frame with media is selected (SelectEvent), the first one without adds (AddItem: the media picker).
 */
@Composable
internal fun FrameStrip(state: LoadedState, sink: MutableState<Any?>) {
    val listState = rememberLazyListState()
    // The strip's measured width (EventDispatchLambda 0) and the slot tapped last (ConfirmAction).
    val width = remember { mutableStateOf(0) }
    val slot = remember { mutableStateOf(state.selectedSlot.toInt()) }
    val onEvent = remember(sink) { { event: Any? -> (sink.value as Sink).invoke(event) } }
    val row = SlotRowContent(state, true, onEvent, {}, width, slot)
    LazyRow(
        Modifier.padding(top = 12.dp).fillMaxWidth().height(80.dp),
        listState,
        PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) { row(this) }
}
