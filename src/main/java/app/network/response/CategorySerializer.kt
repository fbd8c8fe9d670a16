/*
 * Converts Category to and from any kotlinx.serialization format as a five-element structure. The
 * descriptor fixes element names at indices 0 to 4, and childSerializers, deserialize and
 * serialize all use those same indices. The musics list goes through the ListSerializer kept in
 * Category's companion. Decoding records each element it sees as one bit of a mask and rejects the
 * object unless all five bits are set. Encoding writes all five elements in index order.
 */
package app.network.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException

@OptIn(InternalSerializationApi::class)
object CategorySerializer : GeneratedSerializer<Category> {
    /**
     * The count 5 must equal the number of addElement calls. Passing false marks each element as
     * not optional, which matches the all-bits mask check in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.response.StoryMusic.Category", this, 5).apply {
        addElement("categoryId", false)
        addElement("category", false)
        addElement("localizedCategory", false)
        addElement("group", false)
        addElement("musics", false)
    }

    /**
     * The order here must follow the descriptor's indices. Slot 4 reuses the companion's list
     * serializer, and the !! relies on that slot being set there.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Category.childSerializers[4]!!,
    )

    override fun deserialize(decoder: Decoder): Category {
        val descriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)

        var categoryId: String? = null
        var category: String? = null
        var localizedCategory: String? = null
        var group: String? = null
        var musics: List<Music>? = null

        var bitmask: Int = 0

        // A decoder that reports sequential decoding delivers every element in declaration order.
        // So indices 0 to 4 are read straight through, every bit is set, and no previous value
        // exists to pass on.
        if (compositeDecoder.decodeSequentially()) {
            categoryId = compositeDecoder.decodeStringElement(descriptor, 0)
            bitmask = bitmask or 1

            category = compositeDecoder.decodeStringElement(descriptor, 1)
            bitmask = bitmask or 2

            localizedCategory = compositeDecoder.decodeStringElement(descriptor, 2)
            bitmask = bitmask or 4

            group = compositeDecoder.decodeStringElement(descriptor, 3)
            bitmask = bitmask or 8

            musics = compositeDecoder.decodeSerializableElement(descriptor, 4, Category.childSerializers[4]!!, null) as List<Music>
            bitmask = bitmask or 16

        } else {
            var flag: Boolean = true
            while (flag) {
                // Otherwise elements may arrive in any order. The loop runs until DECODE_DONE, and
                // any other index outside 0 to 4 throws UnknownFieldException.
                var index = compositeDecoder.decodeElementIndex(descriptor)

                when(index) {
                    0 -> {
                        categoryId = compositeDecoder.decodeStringElement(descriptor, 0)
                        bitmask = bitmask or 1
                    }
                    1 -> {
                        category = compositeDecoder.decodeStringElement(descriptor, 1)
                        bitmask = bitmask or 2
                    }
                    2 -> {
                        localizedCategory = compositeDecoder.decodeStringElement(descriptor, 2)
                        bitmask = bitmask or 4
                    }
                    3 -> {
                        group = compositeDecoder.decodeStringElement(descriptor, 3)
                        bitmask = bitmask or 8
                    }
                    4 -> {
                        // The earlier list is passed as previousValue, so a format that merges a
                        // repeated element can build on it. A repeated string element simply
                        // overwrites its variable, and its bit is already set.
                        musics = compositeDecoder.decodeSerializableElement(descriptor, 4, Category.childSerializers[4]!!, musics) as List<Music>
                        bitmask = bitmask or 16
                    }
                    CompositeDecoder.DECODE_DONE -> {
                        flag = false
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

        }

        // The structure is closed before the mask check, so a missing element is reported only
        // after the whole object has been consumed.
        compositeDecoder.endStructure(descriptor)

        // every element is required
        if ((bitmask and 31) != 31) {
            // Example: input lacking group sets bits 1, 2, 4 and 16, giving 23. Since 23 and 31 is
            // 23, not 31, the call reports the element whose bit is unset.
            throwMissingFieldException(bitmask, 31, descriptor)
        }

        // Reaching this line means every bit was set, so each variable was assigned and the !!
        // assertions hold.
        return Category(categoryId!!, category!!, localizedCategory!!, group!!, musics!!)
    }

    override fun serialize(encoder: Encoder, value: Category) {
        val descriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeStringElement(descriptor, 0, value.categoryId)
        compositeEncoder.encodeStringElement(descriptor, 1, value.category)
        compositeEncoder.encodeStringElement(descriptor, 2, value.localizedCategory)
        compositeEncoder.encodeStringElement(descriptor, 3, value.group)
        compositeEncoder.encodeSerializableElement(descriptor, 4, Category.childSerializers[4] as KSerializer<List<Music>>, value.musics)
        compositeEncoder.endStructure(descriptor)
    }

}
