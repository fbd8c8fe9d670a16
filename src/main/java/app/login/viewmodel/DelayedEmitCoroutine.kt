package app.login.viewmodel

import app.login.callbacks.FocusCallback
import app.ui.EffectDispatcher
import descriptor.LambdaWrapper
import k0.p_2
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext

/** Short pause, then hands the focus callback to the dispatcher of the current context. */
internal suspend inline fun requestFocusAfterDelay(focusRequester: p_2) {
    // A 50 ms delay; cancelling the coroutine during it skips the dispatch entirely.
    delay(50)
    EffectDispatcher.fromContext(coroutineContext).dispatch(LambdaWrapper(2, FocusCallback(focusRequester, 4)))
}
