package app.billing3

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference for purchasesList on x5.k_2. Any other receiver type throws
 * ClassCastException.
 */
internal object PurchasesListProperty {
    val instance = object : PropertyReference1Impl(
        x5.k_2::class.java,
        "purchasesList",
        "getPurchasesList()Ljava/util/List;",
        0
    ) {
        override fun get(receiver: Any?): Any? = (receiver as x5.k_2).b
    }
}
