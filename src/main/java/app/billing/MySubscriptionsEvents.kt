package app.billing

/** The user opened the help on cancelling a subscription. */
data object CancelHelpClicked : SubscriptionResult

/** The user asked to contact support. */
data object ContactSupportClicked : SubscriptionResult

/** Back: the screen closes. */
data object BackClicked : SubscriptionResult

/** Retry after the list failed to load. */
data object RetryClicked : SubscriptionResult

/** Open the help page on cancelling. */
data object OpenCancelHelp : SubscriptionEvent

/** Open an e-mail to support. */
data object OpenContactSupport : SubscriptionEvent

/** Close the screen. */
data object CloseScreen : SubscriptionEvent

/** Load the subscriptions again. */
data object Retry : SubscriptionEvent

/** The store's first effect: the subscriptions are collected into the state. */
data object InitialState : SubscriptionEvent

/** The screen's signal to close, which CloseScreen's effect sends. */
data object UnregisterDeviceContinuation : SubscriptionState

/** The reducer's results under the names the screen (SubscriptionScreens.kt) sends them by. */
object MySubscriptionsEvent {
    val BackClick = BackClicked
    val CancelSubscriptionClick = CancelHelpClicked
    val ContactSupportClick = ContactSupportClicked

    /** The screen is shown again: the list is loaded again. */
    val Resumed = RetryClicked
    fun SubscriptionClick(subscription: SubscriptionUI) = NavigateToManagementScreenResult(subscription)
}

/** The screen's messages (SubscriptionScreens.kt's notifications): the view model's SubscriptionNetworkFailure. */
object ScaffoldController {
    interface Notification
}

/** Shows a message of the screen; the only one is the network failure's. */
fun app.ui4.MessageNotifier.displayNotification(notification: ScaffoldController.Notification) =
    app.ui.showResourceWithId(this, com.landetia.android.app.R.string.subscription_network_error, app.compose3.ComposeIconHolder.Error)
