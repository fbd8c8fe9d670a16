/*
 * A query event holding an optional purchase list, with equality written by hand: two instances
 * are equal when their lists are equal, and a null list hashes to 0.
 */
package app.billing3

import com.android.billingclient.api.Purchase

class Purchased2(val purchases: List<Purchase>?) : QueryEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Purchased2) return false
        if (purchases != other.purchases) return false
        return true
    }

    override fun hashCode(): Int {
        return purchases?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Purchased(purchases=$purchases)"
    }
}
