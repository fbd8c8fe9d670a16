/*
 * Category carries four required strings and a list of Music. CategorySerializer encodes it and
 * takes its list serializer from slot 4 of childSerializers, which is the only non-null slot.
 */
package app.network.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = CategorySerializer::class)
data class Category(
    val categoryId: String,
    val category: String,
    val localizedCategory: String,
    val group: String,
    val musics: List<Music>,
) {
    companion object {
        internal val childSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            ListSerializer(MusicSerializer),
        )
    }
}
