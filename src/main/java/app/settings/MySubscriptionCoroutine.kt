package app.settings

import app.analytics.events2.SubscriptionCheckStarted
import app.navigation.NavigationTarget
import app.subscriptions2.StoryAccess
import com.landetia.android.app.R

suspend fun ProfileViewModel.mySubscriptionCoroutine() {
    // Logged before any sign-in check, so every call is counted.
    analytics.track(SubscriptionCheckStarted)
    // Signed-out users without a subscription are asked to sign in first
    userDataSource.value.localStore.getUser() ?: run {
        // A signed-out user who already has StoryAccess falls through to BillingController.
        if (!subscriptions.hasSubscription(StoryAccess)) {
            post(
                SignIn(
                    messageId = R.string.sign_in_message_sign_in_subscription,
                    navigateTo = NavigationTarget.MySubscription
                )
            )
            return
        }
    }
    post(BillingController)
}
