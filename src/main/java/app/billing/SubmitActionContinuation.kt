package app.billing

import app.reel.sink.Sink

/**
 * Any event other than NavigateToManagementScreenEvent throws ClassCastException here.
 */
suspend fun SubscriptionsViewModel.SubmitActionContinuation(sink: Sink, subscriptionEvent: SubscriptionEvent) {
    dispatch(NavigateToManagementScreen((subscriptionEvent as NavigateToManagementScreenEvent).subscription))
}
