package app.onboarding.analyzing

import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input handler that runs [onEvent] once the next initial-pass event arrives. */
fun CollectStartSuspendLambda(onEvent: () -> Any?): suspend PointerInputScope.() -> Unit = {
    awaitPointerEventScope(InitialStateWaitSuspendLambda(onEvent))
}
