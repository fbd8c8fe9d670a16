/*
 * A query event holding a nullable list of purchases that may themselves be null; equality and
 * hash depend only on that list, and a null list hashes to 0.
 */
package app.billing3

import com.android.billingclient.api.Purchase

public class CancelledByUser(
	val purchases: List<Purchase?>?
) : QueryEvent {
	override fun equals( other: Any? ): Boolean {
		if (this === other) return true
		if (other !is CancelledByUser) return false

		if (purchases != other.purchases) return false

		return true
	}

	override fun hashCode(): Int {
		return purchases?.hashCode() ?: 0
	}

	override fun toString(): String {
		return "CancelledByUser(purchases=$purchases)"
	}

}
