package app.export

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.reel.sink.Sink
import compat.compose
import com.landetia.android.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlin.coroutines.Continuation

/**
 * The export screen's reads of its state (ShareScreens.ExportScreen's derived states): kind 0 the screen's
 * sink, 1 the share row's state (null while the story is prepared or exported, true once exported, false
 * after a failure), 2 the story's preview (none while it is prepared), 3 whether the story is exported.
 */
class ExportStateSelector(private val state: State<ExportState>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> state.value.sink
        1 -> when (state.value) {
            is PreparingState, is ExportingState -> null
            is ExportedState -> true
            is FailedState -> false
        }
        2 -> when (val current = state.value) {
            is PreparingState -> null
            is ExportingState -> current.preview
            is ExportedState -> current.preview
            is FailedState -> current.preview
        }
        else -> state.value is ExportedState
    }
}

/** The export screen's top bar (kind 0): close. */
class ScaffoldTopBar(
    private val kind: Int,
    private val toolbarState: State<Any?>,
    private val dialogState: State<Any?>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Row(Modifier.fillMaxWidth()) {
            TextButton(onClick = { (dialogState.value as Sink).invoke(CloseClicked) }) { Text(stringResource(R.string.cancel)) }
        }
    }
}

/**
 * The export screen's content (kind 0): the progress while the story is prepared and exported, the four
 * share targets once it is exported, or the export error.
 */
class ScaffoldContent(
    private val listState: State<Any?>,
    private val previewState: State<Any?>,
    private val toolbarState: State<Any?>,
    private val dialogState: State<Any?>,
    private val kind: Int,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = composer.compose {
        val sink = dialogState.value as Sink
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            when (listState.value as Boolean?) {
                null -> {
                    CircularProgressIndicator()
                    Text(stringResource(R.string.stories_maker_export_preparing))
                }
                true -> Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    TextButton(onClick = { sink.invoke(ShareToCameraRoll) }) { Text(stringResource(R.string.stories_maker_export_to_camera_roll)) }
                    TextButton(onClick = { sink.invoke(ShareToInstagram) }) { Text(stringResource(R.string.stories_maker_export_to_instagram)) }
                    TextButton(onClick = { sink.invoke(ShareToFacebook) }) { Text(stringResource(R.string.stories_maker_export_to_facebook)) }
                    TextButton(onClick = { sink.invoke(ShareToOther) }) { Text(stringResource(R.string.stories_maker_export_to_more)) }
                }
                false -> Text(stringResource(R.string.stories_maker_export_error_failed))
            }
        }
    }
}

/** The export screen's effect: the screen's notifications go to its [controller] (DispatchingCollector 0). */
internal class FlowCollector(
    private val flow: Flow<*>,
    private val controller: ExportController,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectFlowLambda(flow.filterIsInstance<ConnectedAction>(), controller)
}
