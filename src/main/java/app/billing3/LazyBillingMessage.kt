/*
 * Computes a message value only when it is invoked. Kind 0 renders each ProductDetails in items,
 * kinds 1 and 2 give the classifier of the KType in items[0], and any other kind wraps items in a
 * lazy value.
 */
package app.billing3

import app.lambdas.ListItemsFunction
import app.support.AppHelpers
import com.android.billingclient.api.ProductDetails
import kotlin.reflect.KType

public class LazyBillingMessage(
	val kind: Int,
	val items: List<*>
) : () -> Any? {
	override fun invoke(): Any? {
		return when( kind ){
			// Every item must be a ProductDetails; a product without subscription offers prints as
			// offers: [].
			0 -> "Available products: ${items.joinToString( prefix = "[", postfix = "]" ) { product: Any? ->
				product as ProductDetails
				"{" +
					"productId: ${product.productId}, " +
					"offers: ${( product.subscriptionOfferDetails?.map { offerDetail -> "{basePlan: ${offerDetail.basePlanId}, offerId: ${offerDetail.offerId}}" } ?: emptyList() ).joinToString( prefix = "[", postfix = "]" )} " +
				"}"
			}}"
			1 -> (items[0] as KType).classifier
			2 -> (items[0] as KType).classifier
			else -> AppHelpers.lazyValue( ListItemsFunction( items, 1 ) )
		}
	}
}
