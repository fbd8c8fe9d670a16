package app.onboarding.analyzing

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/** Waits for the next pointer event in the initial pass, then runs [onEvent]. */
fun InitialStateWaitSuspendLambda(onEvent: () -> Any?): suspend AwaitPointerEventScope.() -> Unit = {
    awaitPointerEvent(PointerEventPass.Initial)
    onEvent()
}
