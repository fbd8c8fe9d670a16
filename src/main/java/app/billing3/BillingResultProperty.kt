package app.billing3

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference for billingResult on x5.i_2. Any other receiver type throws
 * ClassCastException.
 */
internal object BillingResultProperty {
    val instance = object : PropertyReference1Impl(
        x5.i_2::class.java,
        "billingResult",
        "getBillingResult()Lcom/android/billingclient/api/BillingResult;",
        0
    ) {
        override fun get(receiver: Any?): Any? = (receiver as x5.i_2).a
    }
}
