package app.settings

import app.analytics.events2.ScreenContext
import app.subscriptions2.StoryAccess
import com.landetia.android.app.R
import events.MySubscriptionTabShown
import kotlinx.coroutines.flow.first

suspend fun ProfileViewModel.mySubscriptionCoroutine() {
    // Logged before any sign-in check, so every call is counted.
    analytics.track(MySubscriptionTabShown)
    // Signed-out users without a subscription are asked to sign in first
    userRepository.userFlow().first() ?: run {
        // A signed-out user who already has StoryAccess falls through to the subscription screen (CloseSignal).
        if (!subscriptions.hasSubscription(StoryAccess)) {
            sendEffect(
                SignIn(
                    messageSignIn = R.string.sign_in_message_sign_in_subscription,
                    context = ScreenContext.Settings
                )
            )
            return
        }
    }
    sendEffect(CloseSignal)
}
