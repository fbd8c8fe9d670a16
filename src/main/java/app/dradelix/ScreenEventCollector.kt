/*
 * Turns each value collected from a flow into a start or end call on a dialog controller. A kind
 * fixed at construction decides how the value is read: kind 0 reads a Boolean for the preview
 * screen, kind 1 a service state, and every other kind a startup marker.
 */
package app.dradelix

import app.login.LoginEnded
import app.login.LoginStarted
import app.login.StartupMarker
import app.service.ServiceStarted
import app.service.ServiceState
import app.service.ServiceStopped
import app.ui4.CountingDialogController
import app.util3.FailureException
import kotlinx.coroutines.flow.FlowCollector

class ScreenEventCollector(
    val navigator: CountingDialogController,
    val kind: Int
) : FlowCollector<Any?> {
    private suspend fun emit0(value: Any?)  {
        when (kind) {
            0 -> if ((value as Boolean))
                   navigator.onEnd("PreviewScreen")
                 else
                   navigator.onStart("PreviewScreen", null)
            // Any other service state or startup marker throws FailureException.
            1 -> when (value as ServiceState) {
                   ServiceStarted ->
                   navigator.onStart("LiftAppViewModel", null)
                   ServiceStopped -> navigator.onEnd("LiftAppViewModel")
                   else -> throw FailureException(0)
                 }
            else -> when (value as StartupMarker) {
                    LoginStarted -> navigator.onStart("ChooseLogin", null)
                    LoginEnded -> navigator.onEnd("ChooseLogin")
                    else -> throw FailureException(0)
                 }
        }
    }
    override suspend fun emit(value: Any?) {
        emit0(value)
        return
    }

}
