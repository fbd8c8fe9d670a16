package app.billing3

import com.android.billingclient.api.PurchasesResult
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference for purchasesList on PurchasesResult. Any other receiver type throws
 * ClassCastException.
 */
internal object PurchasesListProperty {
    val instance = object : PropertyReference1Impl(
        PurchasesResult::class.java,
        "purchasesList",
        "getPurchasesList()Ljava/util/List;",
        0
    ) {
        override fun get(receiver: Any?): Any? = (receiver as PurchasesResult).purchasesList
    }
}
