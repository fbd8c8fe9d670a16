/*
 * Effect that makes the view model emit Back with this subscription.
 */
package app.signin.flow

import app.billing.SubscriptionUI

data class NavigateBack(val subscription: SubscriptionUI?) : SubscriptionEffect
