/*
 * Handles the access-subscription tab by tracking the tab view, then asking signed-out users to
 * sign in or showing the subscription prompt to signed-in users who lack StoryAccess.
 */
package app.settings

import app.analytics.events2.ScreenContext
import app.subscriptions2.StoryAccess
import com.landetia.android.app.R
import events.AccessSubscriptionTabShown
import kotlinx.coroutines.flow.first

suspend fun ProfileViewModel.accessSubscriptionCoroutine() {
    analytics.track(AccessSubscriptionTabShown)
    // Signed-out users get only a sign-in prompt.
    userRepository.userFlow().first() ?: run {
        sendEffect(
            SignIn(
                messageSignIn = R.string.sign_in_message_sign_in_subscription,
                context = ScreenContext.Settings
            )
        )
        return
    }
    // Signed-in users who already hold StoryAccess get no effect at all.
    if (subscriptions.hasSubscription(StoryAccess)) return

    sendEffect(SubscriptionSignal)
}
