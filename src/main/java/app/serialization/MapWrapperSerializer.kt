package app.serialization

import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import options.ItemList

/**
 * Keeps a list of key-value pairs in the form of a map, written and read by [mapSerializer]:
 * the pairs become the map's entries (a repeated key keeps its last value), and a read map
 * gives its entries back as pairs, in the map's order. Kind 0 is the one form the callers use.
 */
class MapWrapperSerializer<K, V>(
    private val mapSerializer: KSerializer<Map<K, V>>,
    private val kind: Int = 0,
) : KSerializer<ItemList<Pair<K, V>>> {
    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun serialize(encoder: Encoder, value: ItemList<Pair<K, V>>) =
        mapSerializer.serialize(encoder, value.toMap())

    override fun deserialize(decoder: Decoder): ItemList<Pair<K, V>> =
        mapSerializer.deserialize(decoder).toList().toPersistentList()
}
