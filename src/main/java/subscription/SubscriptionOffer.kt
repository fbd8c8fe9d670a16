/*
 * Describes one subscription offer: store ids, tags, ordered pricing phases, its type, popularity,
 * discount and trial data. SubscriptionOffers.createOffer fills every field from store data, while
 * the defaults for basePlanId, offerId and offerToken serve offers built directly, as in
 * DefaultSubscriptionOffers. Equality, hashing and toString cover all twelve constructor
 * properties, but not supportedTypes.
 */
package subscription

import kotlinx.collections.immutable.persistentListOf

class SubscriptionOffer (
    val productId: String,
    val productName: String,
    val basePlanId: String = "lift.pro.android.sub",
    val offerId: String? = "",
    val offerToken: String = "",
    val tags: List<String>,
    val phases: List<PricingPhase>,
    val type: OfferType,
    val isPopular: Boolean,
    val discount: String? = null,
    val isTrial: Boolean = false,
    val trialBaseType: OfferType? = null
) {
    /**
     * Built for each instance from the same three types and left out of equals, hashCode and
     * toString.
     */
    val supportedTypes = persistentListOf(
        OfferType.Monthly,
        OfferType.MonthlyTrial,
        OfferType.ThreeMonths
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionOffer) return false

        if (productId != other.productId) return false
        if (productName != other.productName) return false
        if (basePlanId != other.basePlanId) return false
        // offerId defaults to an empty string but may be null, and here the two count as different
        // values.
        if (offerId != other.offerId) return false
        if (offerToken != other.offerToken) return false
        // Lists compare element by element and in order, so the same phases in another order make
        // two offers unequal.
        if (tags != other.tags) return false
        if (phases != other.phases) return false
        if (type != other.type) return false
        if (isPopular != other.isPopular) return false
        if (discount != other.discount) return false
        if (isTrial != other.isTrial) return false
        if (trialBaseType != other.trialBaseType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + basePlanId.hashCode()
        // A null offerId, discount or trialBaseType hashes as 0, which keeps hashCode consistent
        // with equals.
        result = 31 * result + (offerId?.hashCode() ?: 0)
        result = 31 * result + offerToken.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + phases.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isPopular.hashCode()
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + isTrial.hashCode()
        result = 31 * result + (trialBaseType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SubscriptionOffer(" +
                "productId=" + productId +
                ", productName=" + productName +
                ", basePlanId=" + basePlanId +
                ", offerId=" + offerId +
                ", offerToken=" + offerToken +
                ", tags=" + tags +
                ", phases=" + phases +
                ", type=" + type +
                ", isPopular=" + isPopular +
                ", discount=" + discount +
                ", isTrial=" + isTrial +
                ", trialBaseType=" + trialBaseType +
                ")"
    }
}
