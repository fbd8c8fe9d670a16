/*
 * A purchase event that removes a subscription listener. It uses the same hash formula as
 * SubscribePurchases, but the class check in equals keeps the two apart even for the same
 * listener.
 */
package app.billing3

import app.network.SubscriptionListener

public class UnsubscribePurchases(
	val listener: SubscriptionListener
) : PurchaseEvent {
	override fun equals( other: Any? ): Boolean {
		if (this === other) return true
		if (other !is UnsubscribePurchases) return false

		if (listener != other.listener) return false

		return true
	}

	// The product type is always "subs".
	override fun hashCode(): Int {
		var result = "subs".hashCode()
		// Two events with equal listeners give equal hashes.
		result = 31 * result + listener.hashCode()
		return result
	}

	override fun toString(): String {
		return "UnsubscribePurchases(type=${ProductType.formatType("subs")}, listener=$listener)"
	}

}
