/*
 * Pairs an offer id with a discount percentage held as text. SubscriptionOffers keys these by
 * offer type and copies only discountPercents into an offer's discount. Equality and hashing use
 * both fields.
 */
package subscription

class SpecialOfferDetails (
    val id: String,
    val discountPercents: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpecialOfferDetails) return false
        if (id != other.id) return false
        if (discountPercents != other.discountPercents) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + discountPercents.hashCode()
        return result
    }

    override fun toString(): String {
        return "SpecialOfferDetails(" + "id=" + id + ", discountPercents=" + discountPercents + ")"
    }
}
