/*
 * Unwraps the subscription from a NavigateToManagementScreenEvent and sends it on as
 * NavigateToManagementScreen. Any other event type fails the cast.
 */
package app.billing

import app.reel.sink.Sink

internal suspend fun SubscriptionsViewModel.SubmitActionContinuation(sink: Sink, subscriptionEvent: SubscriptionEvent) {
    sendEffect(NavigateToManagementScreen((subscriptionEvent as NavigateToManagementScreenEvent).subscription))
}
