package app.bridge

import app.ui.focus.FocusDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that hands [action] to [FocusDispatcher.dispatch] for [owner]; the call never returns normally.
 */
class ResumeLambda(val owner: TextInputNode, val action: SessionAction) {
    /**
     * scope is not used. The Nothing return type means the call only ends by throwing.
     */
    suspend operator fun invoke(scope: CoroutineScope): Nothing = FocusDispatcher.dispatch(owner, action)
}
