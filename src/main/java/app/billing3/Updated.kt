/*
 * An actor result carrying the message handler that was updated; equality, hash and text depend
 * only on that receiver.
 */
package app.billing3

internal class Updated(
	val receiver: BillingMessageHandler
) : ActorResult {
	override fun equals( other: Any? ): Boolean {
		if (this === other) return true
		if (other !is Updated) return false

		if (receiver != other.receiver) return false

		return true
	}

	override fun hashCode(): Int {
		return receiver.hashCode()
	}

	override fun toString(): String {
		return "Updated(receiver=$receiver)"
	}

}
