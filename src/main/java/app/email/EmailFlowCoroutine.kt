/*
 * Waits for the first sign-in deeplink for the screen's email and completes sign-in with it. If
 * the flow ends without one, DeeplinkCompleted is sent. Otherwise the deeplink is handled under
 * the loading counter. Success tracks analytics and sends ResultSuccess. Failure records this
 * state for retry and shows a network or generic error.
 */
package app.email

import app.analytics.events2.EmailSignUp
import app.analytics.events2.MethodSuccess
import app.analytics.events2.ShareMethod
import app.analytics.events2.SignUpMethod
import app.analytics.toAnalyticsContext
import app.logging.Logger2
import app.network.error.NetworkError
import app.reel.sink.Sink
import app.navigation.LoginRoute
import kotlinx.coroutines.flow.firstOrNull

internal class EmailFlowCoroutine(
    private val viewModel: CheckEmailViewModel,
    private val state: ListenDeeplink
) {
    suspend operator fun invoke(sink: Sink) {
        val deeplink = viewModel.deeplinkAuthManager.deeplinkFlow(viewModel.email)
            .firstOrNull()
        val result = when (deeplink) {
            null -> {
                sink.invoke(DeeplinkCompleted)
                Logger2.errorLazy("CheckEmailViewModel", {
                    "Error handling deeplink as deeplink was null"
                })
                // Returning here skips StopLoading, and the counter stays balanced because no
                // StartLoading was sent on this path.
                return
            }
            else -> {
                sink.invoke(StartLoading)
                deeplink.handleDeeplink()
            }
        }
        result
            .onRight { email ->
                viewModel.analytics.track(SignUpMethod("email"))
                viewModel.analytics.track(EmailSignUp(email))

                // The analytics context is read from the route arguments in the saved state
                // handle.
                val analyticsContext = LoginRoute.parseAnalyticsContext(viewModel.savedStateHandle).toAnalyticsContext()
                viewModel.analytics.track(MethodSuccess(analyticsContext, ShareMethod.Email))

                viewModel.runEffect(ResultSuccess(state.isNewUser))
            }
            .onLeft { failure ->
                sink.invoke(EffectFailed(state))
                when (failure.error) {
                    is NetworkError -> viewModel.runEffect(ShowNetworkError)
                    else -> viewModel.runEffect(ShowGenericError)
                }
            }
        // Reached after both success and failure, undoing the StartLoading sent before handling.
        sink.invoke(StopLoading.instance)
    }
}
