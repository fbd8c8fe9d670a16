// The offer's price text under the short name the pop-up's button (AppUtils.PremiumButton) calls.
package E5

import subscription.SubscriptionOffer

object l_2 {
    /** What a trial offer costs once the trial ends: the price of its last (recurring) phase. */
    @JvmStatic
    fun J(offer: SubscriptionOffer): String = offer.phases.last().formattedPrice
}
