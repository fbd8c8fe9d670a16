package app.billing3

import com.android.billingclient.api.ProductDetailsResult
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference for billingResult on ProductDetailsResult. Any other receiver type throws
 * ClassCastException.
 */
internal object BillingResultProperty {
    val instance = object : PropertyReference1Impl(
        ProductDetailsResult::class.java,
        "billingResult",
        "getBillingResult()Lcom/android/billingclient/api/BillingResult;",
        0
    ) {
        override fun get(receiver: Any?): Any? = (receiver as ProductDetailsResult).billingResult
    }
}
