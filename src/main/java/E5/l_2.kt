// The offer's price text (AppUtils.PremiumButton calls it) and the check icon under their short names.
package E5

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector
import subscription.SubscriptionOffer

object l_2 {
    /** What a trial offer costs once the trial ends: the price of its last (recurring) phase. */
    @JvmStatic
    fun J(offer: SubscriptionOffer): String = offer.phases.last().formattedPrice

    /** Icons.Filled.Check: what inspection mode shows in place of the check-mark drawable. */
    @JvmStatic
    fun B(): ImageVector = Icons.Filled.Check
}
