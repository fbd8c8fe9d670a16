package app.subscriptions

import app.analytics.tasks.Flow2
import app.subscriptions2.Subscriptions

/**
 * The subscriptions kept on the device (binding 51): the last list the backend gave, read again on
 * each change. SubscriptionStore is the one; SubscriptionsRepository reads it as
 * SubscriptionsDataSource and SubscriptionStore named it SubscriptionStatusStore.
 */
interface DisconnectedAction {
    val store: Flow2<Subscriptions?>
}

typealias SubscriptionsDataSource = SubscriptionStore
