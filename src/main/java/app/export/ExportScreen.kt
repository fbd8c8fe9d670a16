package app.export

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landetia.android.app.R

/**
 * The export screen's content ([ExportContent]): close, and by the state the progress while the story is
 * prepared and exported, the four share targets once it is exported, or the export error.
 */
@Composable
internal fun ExportScreen(viewModel: ExportViewModel, uiState: State<*>) {
    val state = uiState.value as ExportState
    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.fillMaxWidth()) {
            TextButton(onClick = { state.sink(CloseClicked) }) { Text(stringResource(R.string.cancel)) }
        }
        when (state) {
            is PreparingState, is ExportingState -> {
                CircularProgressIndicator()
                Text(stringResource(R.string.stories_maker_export_preparing))
            }
            is ExportedState -> Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                TextButton(onClick = { state.sink(ShareToCameraRoll) }) { Text(stringResource(R.string.stories_maker_export_to_camera_roll)) }
                TextButton(onClick = { state.sink(ShareToInstagram) }) { Text(stringResource(R.string.stories_maker_export_to_instagram)) }
                TextButton(onClick = { state.sink(ShareToFacebook) }) { Text(stringResource(R.string.stories_maker_export_to_facebook)) }
                TextButton(onClick = { state.sink(ShareToOther) }) { Text(stringResource(R.string.stories_maker_export_to_more)) }
            }
            is FailedState -> Text(stringResource(R.string.stories_maker_export_error_failed))
        }
    }
}
