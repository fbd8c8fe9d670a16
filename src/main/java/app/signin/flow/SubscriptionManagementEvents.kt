package app.signin.flow

/** An event of the subscription management screen, handled by its reducer (StateReducer variant 1). */
interface SubscriptionManagementEvent

/** Back: the screen closes, handing back the current subscription. */
data object ManagementBackClicked : SubscriptionManagementEvent

/** The user asked to cancel the subscription. */
data object CancelSubscriptionClicked : SubscriptionManagementEvent

/** The user asked to restore the subscription. */
data object RestoreSubscriptionClicked : SubscriptionManagementEvent

/** The subscription was cancelled. */
data object SubscriptionCancelled : SubscriptionManagementEvent

/** The subscription was restored. */
data object SubscriptionRestored : SubscriptionManagementEvent

/** Cancelling or restoring failed. */
data object SubscriptionActionFailed : SubscriptionManagementEvent

/** Google Play's renewal status is asked for (the view model's checkEligibility), as the store starts. */
data object BuildTemplatesState : SubscriptionEffect
/** Start the cancellation. */
data object OpenCancellation : SubscriptionEffect

/** Start the restoration. */
data object OpenRestoration : SubscriptionEffect

/** The action the screen offers next for the subscription. */
enum class ActionStatus { CANCEL, RESTORE, RETRY }
