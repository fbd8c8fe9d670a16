/*
 * Carries the subscription, possibly null, handed back when the screen closes.
 */
package app.signin.flow

import app.billing.SubscriptionUI

data class Back(val subscription: SubscriptionUI?)
