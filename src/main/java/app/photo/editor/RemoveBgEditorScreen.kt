/*
 * Draws the remove-background editor from a RemoveBgEditorState as a black column: a top bar, a
 * middle area that fills the leftover height, and a row of export formats. The screen only reads
 * the state and sends every press to the sink. Which controls show or are enabled depends on
 * readyToEdit, isExportInProgress, retry and whether the scene has an image uri.
 */
package app.photo.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.editor.action2.EditorBackClicked
import app.editor.action2.OnResolutionChanged
import app.editor.action2.RemoveBgEditorState
import app.editor.action2.RetryAnalysis
import app.editor.action2.SavePhoto2
import app.reel.sink.Sink
import coil.compose.AsyncImage
import com.landetia.android.app.R

/**
 * The remove-background editor (app.nav.ScreenContent 5): back, the photo's cutout on its background
 * once it is made (a progress while it is, a retry when it failed), the export formats and the save.
 * Each control sends its event to [onAction], the view model's store.
 */
@Composable
fun RemoveBgEditorScreen(state: RemoveBgEditorState, onAction: Sink) {
    Column(Modifier.fillMaxSize().background(Color.Black)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = { onAction(EditorBackClicked) }) { Text(stringResource(R.string.back)) }
            val scene = state.scene
            // Done shows only when a scene exists, editing is ready and no export is running. The
            // scene is read into a local so the null check still holds inside the click lambda.
            if (scene != null && state.readyToEdit && !state.isExportInProgress) {
                // The save carries the resolution of the format selected at the moment of the
                // press.
                TextButton(onClick = { onAction(SavePhoto2(scene, state.formats.selectedItem.resolution)) }) {
                    Text(stringResource(R.string.done))
                }
            }
        }
        // weight(1f) gives this box all the height the two rows leave over.
        Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
            val cutout = state.scene?.imageUri
            // The branch order matters: retry is checked first, so a failed analysis shows the
            // retry button even when there is no cutout.
            when {
                state.retry -> TextButton(onClick = { onAction(RetryAnalysis) }) {
                    Text(stringResource(R.string.remove_background_analyzing_retry))
                }
                // A cutout that exists while readyToEdit is still false shows the progress
                // indicator, not the image.
                cutout == null || !state.readyToEdit -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator()
                    Text(stringResource(R.string.remove_background_analyzing_loader), color = Color.White)
                }
                else -> AsyncImage(
                    model = cutout,
                    contentDescription = stringResource(R.string.remove_background_intro_toolbar_title),
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // The loop goes by index so each entry can be compared with formats.index. With three
            // formats and index 1, the second shows white and the other two gray.
            for (index in 0 until state.formats.size) {
                val format = state.formats[index]
                val selected = index == state.formats.index
                // Format buttons stay disabled until readyToEdit, so the resolution cannot change
                // while the cutout is being made.
                TextButton(onClick = { onAction(OnResolutionChanged(format)) }, enabled = state.readyToEdit) {
                    Text(stringResource(format.text), color = if (selected) Color.White else Color.Gray)
                }
            }
        }
    }
}
