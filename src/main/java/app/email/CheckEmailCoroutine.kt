package app.email

import app.backend.NetworkError
import app.logging.SupportLogger
import app.reel.sink.Sink
import app.request.EmailSignUpRequest

internal class CheckEmailCoroutine(
    private val viewModel: CheckEmailViewModel,
    private val state: ResendEmail
) {
    suspend operator fun invoke(sink: Sink<Action>) {
        // Loading starts here and always stops after the fold, on both branches.
        viewModel.sink().invoke(StartLoading)
        val deviceId = viewModel.liftDeviceInfoProvider.deviceId()
        // On failure the effect is stored so RetryFailedEffects can run it again, and network
        // errors get their own message.
        viewModel.liftBackendDataSource.fetchUserInfo(deviceId, EmailSignUpRequest(state.email))
            .onLeft { error ->
                SupportLogger.e(error.toString(), tag = "CheckEmailViewModel")
            }
            .fold(
                ifLeft = { error ->
                    viewModel.sink().invoke(EffectFailed(state))
                    when (error) {
                        is NetworkError -> viewModel.runEffect(ShowNetworkError)
                        else -> viewModel.runEffect(ShowGenericError)
                    }
                },
                ifRight = {
                    viewModel.sink().invoke(ResendTimeouts)
                }
            )
        viewModel.sink().invoke(StopLoading)
        viewModel.sink().invoke(ResendTimeouts)
    }
}
