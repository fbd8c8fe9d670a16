/*
 * Wraps a list or map serializer so collections round-trip as persistent immutable collections.
 * The constructor picks the inner serializer and descriptor from kind; deserialize decodes a plain
 * List or Map and converts it with toPersistentList or toPersistentMap, while serialize casts the
 * value to PersistentList or PersistentMap and encodes it with the same inner serializer.
 */
@file:Suppress("UNCHECKED_CAST")

package app.serial

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Kind 1 builds a map serializer keyed by [valueSerializer]; any other kind builds a list serializer.
class CollectionSerializer(
    valueSerializer: KSerializer<*>,
    private val kind: Int = 0,
) : KSerializer<Any> {
    /**
     * Stored star-projected and cast to the List or Map form at each use, which is what the
     * file-wide unchecked-cast suppression covers.
     */
    private val serializer: KSerializer<*>
    override val descriptor: SerialDescriptor

    init {
        when (kind) {
            1 -> {
                // Map values always use the Float serializer whatever valueSerializer is, so kind
                // 1 reads and writes maps such as key to 1.5.
                val mapSerializer = MapSerializer(valueSerializer, Float.serializer())
                serializer = mapSerializer
                descriptor = mapSerializer.descriptor
            }

            else -> {
                val listSerializer = ListSerializer(valueSerializer)
                serializer = listSerializer
                descriptor = listSerializer.descriptor
            }
        }
    }

    
    override fun deserialize(decoder: Decoder): Any {
        return when (kind) {
            0 -> {
                val list = (serializer as KSerializer<List<Any?>>).deserialize(decoder)
                list.toPersistentList()
            }

            else -> {
                val map = (serializer as KSerializer<Map<Any?, Any?>>).deserialize(decoder)
                map.toPersistentMap()
            }
        }
    }

    override fun serialize(encoder: Encoder, value: Any) {
        when (kind) {
            0 -> {
                // Only a PersistentList passes this cast; a plain List fails with
                // ClassCastException.
                val list = value as PersistentList<Any?>
                (serializer as KSerializer<List<Any?>>).serialize(encoder, list)
            }

            else -> {
                val map = value as PersistentMap<Any?, Any?>
                (serializer as KSerializer<Map<Any?, Any?>>).serialize(encoder, map)
            }
        }
    }
}
