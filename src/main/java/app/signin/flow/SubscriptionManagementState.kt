/*
 * Screen state holding the event sink, the subscription and its offered action.
 */
package app.signin.flow

import app.billing.SubscriptionUI
import app.reel.sink.Sink

data class SubscriptionManagementState(
    val sink: Sink,
    val subscription: SubscriptionUI?,
    val actionStatus: ActionStatus?
)
