package paywall.ui

import androidx.compose.runtime.Composable
import app.ui4.StateHolder
import kotlinx.coroutines.launch
import reels.ReelMediaPicker

/**
 * The intro's sheet: the media picker that ShowMediaPicker asks for (DispatchingCollector kind 5 puts it in
 * the holder); once it has answered the sheet hides, which clears the holder. The reels maker's panel
 * (reels.ComposeContentBlock kind 0) shows its holder's OpenMediaPicker, the maker's picker.
 */
@Composable
fun StateHolder.Content() {
    // Each picker shows only while the holder holds its own request.
    ReelMediaPicker(this)
    val picker = state.value as? MediaPicker ?: return
    RemoveBackgroundAction(picker) { scope.launch { measureController.hide() } }
}
