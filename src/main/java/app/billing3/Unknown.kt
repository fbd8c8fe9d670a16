/*
 * A query event that holds a billing result, imported here as BillingOutcome, together with an
 * optional purchase list, with equality written out by hand.
 */
package app.billing3

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult as BillingOutcome

class Unknown(val result: BillingOutcome, val purchases: List<Purchase>?) : QueryEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Unknown) return false
        if (result != other.result) return false
        if (purchases != other.purchases) return false
        return true
    }

    override fun hashCode(): Int {
        var result1 = result.hashCode()
        // Combines the field hashes as 31 * hash(result) + hash(purchases), counting a null list
        // as 0, so objects that are equal get equal hashes.
        result1 = 31 * result1 + (purchases?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "Unknown(result=$result, purchases=$purchases)"
    }
}
