/*
 * Product holds six strings, an Int price and a string list accessList, and is encoded through
 * ProductSerializer.
 */
package app.network.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = ProductSerializer::class)
data class Product(
    val name: String,
    val type: String,
    val displayName: String,
    val displayTitle: String,
    val price: Int,
    val currency: String,
    val accessList: List<String>,
    val provider: String,
) {
    companion object {
        /**
         * Slot 6 is the only non-null entry. ProductSerializer reads it with !! in
         * childSerializers and deserialize, and casts it in serialize.
         */
        internal val childSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            ListSerializer(String.serializer()),
            null,
        )
    }
}
