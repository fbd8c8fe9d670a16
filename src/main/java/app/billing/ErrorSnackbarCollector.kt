/*
 * Turns flow emissions into colored toasts, and the mode decides which value type is expected.
 * Failures use the error color and successes the success color.
 */
package app.billing

import app.editor.action2.ExportSuccessful
import app.editor.action2.ShowError
import app.editor.action2.UiEffect
import app.signin.flow.Failure
import app.signin.flow.UnregisterDeviceContinuation as Result
import app.signin.flow.Success
import app.theme.ErrorColor
import app.theme.SuccessColor
import app.ui4.MessageNotifier
import app.ui.showColoredToast
import com.landetia.android.app.R
import kotlinx.coroutines.flow.FlowCollector

class ErrorSnackbarCollector(
    private val notifier: MessageNotifier,
    private val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (this.mode) {
            0 -> {
                // The cast only checks the type, and any other value throws ClassCastException.
                value as SubscriptionNetworkFailure
                notifier.showColoredToast(R.string.subscription_network_error, ErrorColor)
            }
            1 -> {
                // Result is an import alias; subtypes other than Failure and Success show nothing.
                when (val result = value as Result) {
                    is Failure ->
                        notifier.showColoredToast(result.messageId, ErrorColor)
                    is Success ->
                        notifier.showColoredToast(result.messageId, SuccessColor)
                }
            }
            else -> {
                // Modes other than 0 and 1 land here. UiEffect values other than ShowError and
                // ExportSuccessful show nothing.
                when (val error = value as UiEffect) {
                    is ShowError ->
                        notifier.showColoredToast(error.errorRes, ErrorColor)
                    is ExportSuccessful ->
                        notifier.showColoredToast(R.string.remove_background_export_success, SuccessColor)
                }
            }
        }
    }
}
