/*
 * Receives deeplink handler states, runs each one's deeplink handling, and shows progress on the
 * sink while that runs. A Right result carries the email, which is tracked as an email sign-up and
 * then as a method success. Then a completion message is sent on the sink, which must be a
 * RequestChannel or the cast throws. A Left result sends one of two other messages, picked by
 * whether its error is a NetworkError. The owning DeeplinkAuthHandler supplies analytics and app
 * config.
 */
package app.authflow

import app.analytics.events2.EmailSignUp
import app.analytics.events2.MethodSuccess
import app.analytics.events2.ScreenContext
import app.analytics.events2.ShareMethod
import app.analytics.events2.SignUpMethod
import appconfig.AppConfigSource
import app.facebook.auth.DeeplinkHandler
import app.functional.Left
import app.functional.Right
import app.network.error.NetworkError
import app.reporting.ErrorReporter
import app.work.RequestSource
import app.work.channel.RequestChannel
import kotlinx.coroutines.flow.FlowCollector

class AuthStateCollector(
    val sink: RequestSource,
    val owner: DeeplinkAuthHandler
) : FlowCollector<DeeplinkHandler> {

    override suspend fun emit(value: DeeplinkHandler) {
        handleState(value)
    }

    suspend fun handleState(state: DeeplinkHandler) {
        ErrorReporter.showProgress(sink)
        val result = state.handleDeeplink()
        ErrorReporter.hideProgress(sink)
        when (result) {
            is Right -> {
                val email = result.value
                owner.analytics.track(SignUpMethod("email"))
                owner.analytics.track(EmailSignUp(email))
                // A sign-up after onboarding is attributed to settings; otherwise it counts toward
                // onboarding.
                val screenContext =
                    if ((owner.appConfigRepository as AppConfigSource).isOnboardingPassed())
                        ScreenContext.Settings
                    else
                        ScreenContext.OnBoarding
                owner.analytics.track(MethodSuccess(screenContext, ShareMethod.Email))
                (sink as RequestChannel).send(kotlinx.coroutines.debug.internal.a_2(2))
            }

            is Left -> when (result.value.error) {
                is NetworkError -> (sink as RequestChannel).send(kotlinx.coroutines.debug.internal.a_2(3))
                else -> (sink as RequestChannel).send(kotlinx.coroutines.debug.internal.a_2(4))
            }
        }
    }
}
