package reels

import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.reel.sink.Sink
import app.ui4.ConfirmDialogController
import app.ui4.DialogCallbacks
import app.ui4.LocalTextInputState
import app.ui4.StateHolder
import compat.composeValue
import kotlinx.coroutines.flow.Flow

/**
 * The reels maker screen's content (ReelContent's, under its host's locals): the host's text dialog controller
 * ([LocalTextInputState]) and a scope of the composition, handed with the screen's state to [LayerContent].
 */
class MatrixHolder(
    private val stateHolder: StateHolder,
    private val dialogCallbacks: DialogCallbacks,
    private val flow: Flow<*>,
    private val modifier: Modifier,
    private val state: ReelsScreenState,
    private val sinkState: T.e0_2<Sink>,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val controller = composer.consume(LocalTextInputState) as ConfirmDialogController
        val scope = composer.composeValue { rememberCoroutineScope() }
        LayerContent(dialogCallbacks, flow, stateHolder, controller, modifier, state, sinkState as T.e0_2<Any?>, scope).invoke(composer, 0)
    }
}
