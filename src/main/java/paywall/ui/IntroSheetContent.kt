package paywall.ui

import O.b
import androidx.compose.runtime.Composable
import app.ui4.StateHolder
import kotlinx.coroutines.launch

/**
 * The intro's sheet: the media picker that ShowMediaPicker asks for (DispatchingCollector kind 5 puts it in
 * the holder); once it has answered the sheet hides, which clears the holder.
 */
@Composable
fun StateHolder.Content() {
    val picker = state.value as? MediaPicker ?: return
    RemoveBackgroundAction(picker) { scope.launch { measureController.b() } }
}
