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
