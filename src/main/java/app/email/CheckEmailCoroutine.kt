/*
 * Resends the sign-in email for the address held in a Resend state. The request goes out with the
 * device session key. A failure is logged, the Resend state is recorded as failed so it can be
 * retried, and a network or generic error is shown.
 */
package app.email

import app.logging.Logger2
import app.network.error.NetworkError
import app.reel.sink.Sink
import app.request.EmailSignUpRequest

internal class CheckEmailCoroutine(
    private val viewModel: CheckEmailViewModel,
    private val state: Resend
) {
    suspend operator fun invoke(sink: Sink) {
        viewModel.sink().invoke(StartLoading)
        val deviceId = viewModel.liftDeviceInfoProvider.getSessionKey()
        viewModel.liftBackendDataSource.postWithDeviceToken(deviceId, EmailSignUpRequest(state.email))
            .onLeft { error ->
                Logger2.logError(error.toString(), "CheckEmailViewModel")
            }
            .fold(
                ifLeft = { error ->
                    viewModel.sink().invoke(EffectFailed(state))
                    when (error) {
                        is NetworkError -> viewModel.runEffect(ShowNetworkError)
                        else -> viewModel.runEffect(ShowGenericError)
                    }
                },
                ifRight = {}
            )
        // This runs after success or failure alike. It balances the earlier StartLoading and
        // restarts the resend countdown.
        viewModel.sink().invoke(StopLoading.instance)
        viewModel.sink().invoke(RestartResendTimer)
    }
}
