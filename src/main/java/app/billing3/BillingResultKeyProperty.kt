package app.billing3

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference for billingResult on x5.k_2. Any other receiver type throws
 * ClassCastException.
 */
internal object BillingResultKeyProperty {
    val instance = object : PropertyReference1Impl(
        x5.k_2::class.java,
        "billingResult",
        "getBillingResult()Lcom/android/billingclient/api/BillingResult;",
        0
    ) {
        override fun get(receiver: Any?): Any? = (receiver as x5.k_2).a
    }
}
