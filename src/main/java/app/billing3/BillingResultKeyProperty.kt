package app.billing3

import com.android.billingclient.api.PurchasesResult
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference for billingResult on PurchasesResult. Any other receiver type throws
 * ClassCastException.
 */
internal object BillingResultKeyProperty {
    val instance = object : PropertyReference1Impl(
        PurchasesResult::class.java,
        "billingResult",
        "getBillingResult()Lcom/android/billingclient/api/BillingResult;",
        0
    ) {
        override fun get(receiver: Any?): Any? = (receiver as PurchasesResult).billingResult
    }
}
