/*
 * Holds the route string "subscription" and exposes it as the label.
 */
package app.nav

import app.core3.Labeled

object SubscriptionRoute : Labeled {
    const val ROUTE = "subscription"

    override val label: String
        get() = ROUTE
}
