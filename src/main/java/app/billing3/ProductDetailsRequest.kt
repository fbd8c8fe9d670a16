/*
 * Pairs one ProductDetails with an offer token string for a billing flow request.
 */
package app.billing3

import com.android.billingclient.api.ProductDetails

class ProductDetailsRequest(val details: ProductDetails, val offerToken: String)
