/*
 * A purchase event wrapping one Purchase; equality, hash and text all come from that purchase
 * alone.
 */
package app.billing3

import com.android.billingclient.api.Purchase

class Purchased(
	val purchase: Purchase,
) : PurchaseEvent {
	override fun equals( other: Any? ): Boolean {
		if (this === other) return true
		if (other !is Purchased) return false

		if (purchase != other.purchase) return false

		return true
	}

	override fun hashCode(): Int {
		return purchase.hashCode()
	}

	override fun toString(): String {
		return "Purchased(purchase=$purchase)"
	}

}
