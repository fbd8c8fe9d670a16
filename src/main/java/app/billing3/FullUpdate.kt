/*
 * A query event pairing a product type string with its purchases. Equality compares both fields,
 * and the hash is 31 times the type's hash plus the list's hash.
 */
package app.billing3

import com.android.billingclient.api.Purchase

public class FullUpdate(
	val type: String,
	val purchases: List<Purchase>
) : QueryEvent {
	override fun equals( other: Any? ): Boolean {
		if (this === other) return true
		if (other !is FullUpdate) return false

		if (type != other.type) return false
		if (purchases != other.purchases) return false

		return true
	}

	override fun hashCode(): Int {
		var result = type.hashCode()
		result = 31 * result + purchases.hashCode()
		return result
	}

	override fun toString(): String {
		// The type is shown through ProductType.formatType, not as the raw string.
		return "FullUpdate(type=${ProductType.formatType(type)}, purchases=$purchases)"
	}

}
