package app.settings

import app.analytics.events2.MediaSink
import app.navigation.NavigationTarget
import app.subscriptions2.StoryAccess
import com.landetia.android.app.R

suspend fun ProfileViewModel.accessSubscriptionCoroutine() {
    analytics.track(MediaSink)
    // Signed-out users get only a sign-in prompt targeting AccessSubscription.
    userDataSource.value.localStore.getUser() ?: run {
        post(
            SignIn(
                messageId = R.string.sign_in_message_sign_in_subscription,
                navigateTo = NavigationTarget.AccessSubscription
            )
        )
        return
    }
    // Existing StoryAccess subscribers get no effect posted at all.
    if (subscriptions.hasSubscription(StoryAccess)) return

    post(SubscriptionState2)
}
