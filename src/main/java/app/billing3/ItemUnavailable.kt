/*
 * A query event holding only an optional purchase list, compared by value.
 */
package app.billing3

import com.android.billingclient.api.Purchase

data class ItemUnavailable(val purchases: List<Purchase>?) : QueryEvent
