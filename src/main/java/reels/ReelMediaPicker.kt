package reels

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.gallery.GalleryViewModel
import app.gallery.MediaPickResult
import app.gallery.MediaPickerLayout
import app.gallery.PickerContext
import app.gallery.StateSource
import app.gallery.loadPicker
import app.ui.DispatchingLambda2
import app.ui4.StateHolder
import app.ui4.ResetStateCoroutine
import kotlinx.coroutines.launch

/**
 * The reels maker's sheet: while [holder] holds an [OpenMediaPicker] (a frame's add or replace; SwitchingFlowCollector
 * kind 1 puts it there), the media picker in the screen's panel (ComposeContentBlock kind 0, StateHolder.Content), a single pick of the maker's route's GalleryViewModel
 * (ScreenComposable 3 makes it) for the editing context. The pick answers the request and the sheet hides
 * (DispatchingLambda2 8), which clears the holder; back hides it too (the request stays unanswered, as the
 * dismissal leaves it).
 */
@Composable
fun ReelMediaPicker(holder: StateHolder) {
    val request = holder.state.value as? OpenMediaPicker ?: return
    // The maker shows the request over its screen, not in a bottom sheet, so no sheet state's hiding clears the
    // holder (StateHolder.measureController): the holder's own reset does.
    val hide = remember(holder) { { holder.scope.launch { ResetStateCoroutine(holder).run() }; Unit } }
    BackHandler(onBack = hide)
    Surface(Modifier.fillMaxSize()) {
        val picker: GalleryViewModel = hiltViewModel()
        LaunchedEffect(request, picker) {
            @Suppress("UNCHECKED_CAST")
            loadPicker(picker, PickerContext.ReelsMakerEditing, false, true, true, true, DispatchingLambda2(8, request, hide) as (MediaPickResult?) -> Unit)
        }
        MediaPickerLayout(picker.stateFlow().collectAsState().value as StateSource, Modifier, picker.events)
    }
}
