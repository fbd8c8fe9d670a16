/*
 * Builds a sheet EditorViewModel in the activity's lifecycle scope and sets its state to a
 * MediaAction for the media button. Its handler passes every event on to the editor's sendEvent.
 * The activity's content then renders that state with StoriesMakerComposables.EditorItem inside
 * the analytics local and a DialogHost. The sheet is returned so a caller can read or change its
 * state.
 */
package app.editor5

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.lifecycle.lifecycleScope
import app.ui4.DialogHost
import app.ui4.LocalSystemUiProvider
import com.landetia.android.app.compose.components.LocalAnalyticsHandler

/** Shows the editor's media button sheet (a MediaAction in StoriesMakerComposables.EditorItem) in [activity]; what is picked goes to [editor]. */
fun showMediaSheet(activity: ComponentActivity, editor: EditorViewModel2): EditorViewModel {
    val sheet = EditorViewModel(activity.lifecycleScope, Density(1f))
    // The handler casts each event to EditorEvent, so anything else throws a ClassCastException.
    sheet.updateState(MediaAction(PickerContext.MediaButton, MediaEventHandler(editor.analytics, mutableStateOf({ it: Any? -> editor.sendEvent(it as EditorEvent) }), 0)))
    activity.setContent {
        CompositionLocalProvider(LocalAnalyticsHandler provides editor.analytics) {
            DialogHost {
                // State is read during composition, so updateState recomposes the sheet, and a
                // null state shows nothing.
                val content: @Composable () -> Unit = { sheet.state.value?.let { StoriesMakerComposables.EditorItem(it, sheet) } }
                LocalSystemUiProvider.ProvideSystemUi(Modifier, rememberComposableLambda(0, true, content), currentComposer, 0)
            }
        }
    }
    return sheet
}
