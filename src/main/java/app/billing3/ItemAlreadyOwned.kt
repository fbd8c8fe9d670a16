/*
 * A query event holding a nullable list of purchases that may be null; equality and hash depend
 * only on that list, with a null list hashing to 0.
 */
package app.billing3

import com.android.billingclient.api.Purchase

public class ItemAlreadyOwned(
	val purchases: List<Purchase?>?
) : QueryEvent {
	override fun equals( other: Any? ): Boolean {
		if (this === other) return true
		if (other !is ItemAlreadyOwned) return false

		if (purchases != other.purchases) return false

		return true
	}

	override fun hashCode(): Int {
		return purchases?.hashCode() ?: 0
	}

	override fun toString(): String {
		return "ItemAlreadyOwned(purchases=$purchases)"
	}

}
