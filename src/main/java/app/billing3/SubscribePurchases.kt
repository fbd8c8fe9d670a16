/*
 * A purchase event that registers a subscription listener. Equality compares only the listener,
 * while the hash and text also fold in the fixed "subs" product type.
 */
package app.billing3

import app.network.SubscriptionListener

public class SubscribePurchases(
	val listener: SubscriptionListener
) : PurchaseEvent {
	override fun equals( other: Any? ): Boolean {
		if (this === other) return true
		if (other !is SubscribePurchases) return false

		if (listener != other.listener) return false

		return true
	}

	// The product type is always "subs".
	override fun hashCode(): Int {
		// Since the type never changes, only the listener varies the hash.
		var result = "subs".hashCode()
		result = 31 * result + listener.hashCode()
		return result
	}

	override fun toString(): String {
		return "SubscribePurchases(type=${ProductType.formatType("subs")}, listener=$listener)"
	}

}
