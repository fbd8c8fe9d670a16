/*
 * Converts Product to and from an eight-element structure: six strings, an Int price and the
 * accessList string list. The descriptor fixes indices 0 to 7, and childSerializers, deserialize
 * and serialize all use them in that order. The list goes through the ListSerializer held in
 * Product's companion. Decoding sets one bit per element into an eight-bit mask and fails unless
 * all eight are set. Encoding writes the elements in index order.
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
object ProductSerializer : GeneratedSerializer<Product> {
    /**
     * The count 8 must match the eight addElement calls. Each false marks an element as required,
     * which matches the 255 mask in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.response.SubscriptionResponse.Product", this, 8).apply {
        addElement("name", false)
        addElement("type", false)
        addElement("displayName", false)
        addElement("displayTitle", false)
        addElement("price", false)
        addElement("currency", false)
        addElement("accessList", false)
        addElement("provider", false)
    }

    /**
     * Entry order must follow the descriptor. Slot 4 is Int, and slot 6 is the companion's list
     * serializer, asserted non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        String.serializer(),
        Product.childSerializers[6]!!,
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): Product {
        val descriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)

        var name: String? = null
        var type: String? = null
        var displayName: String? = null
        var displayTitle: String? = null
        var price: Int? = null
        var currency: String? = null
        var accessList: List<String>? = null
        var provider: String? = null

        var bitmask: Int = 0

        // With sequential decoding, all eight elements come in declaration order, so they are read
        // at fixed indices and every bit gets set.
        if (compositeDecoder.decodeSequentially()) {
            name = compositeDecoder.decodeStringElement(descriptor, 0)
            bitmask = bitmask or 1

            type = compositeDecoder.decodeStringElement(descriptor, 1)
            bitmask = bitmask or 2

            displayName = compositeDecoder.decodeStringElement(descriptor, 2)
            bitmask = bitmask or 4

            displayTitle = compositeDecoder.decodeStringElement(descriptor, 3)
            bitmask = bitmask or 8

            // price is an Int element, so the format must supply a whole number that fits an Int.
            price = compositeDecoder.decodeIntElement(descriptor, 4)
            bitmask = bitmask or 16

            currency = compositeDecoder.decodeStringElement(descriptor, 5)
            bitmask = bitmask or 32

            accessList = compositeDecoder.decodeSerializableElement(descriptor, 6, Product.childSerializers[6]!!, null) as List<String>
            bitmask = bitmask or 64

            provider = compositeDecoder.decodeStringElement(descriptor, 7)
            bitmask = bitmask or 128

        } else {
            var flag: Boolean = true
            while (flag) {
                // In the general case elements come in any order until DECODE_DONE. An index
                // beyond 7 throws UnknownFieldException.
                var index = compositeDecoder.decodeElementIndex(descriptor)

                when(index) {
                    0 -> {
                        name = compositeDecoder.decodeStringElement(descriptor, 0)
                        bitmask = bitmask or 1
                    }
                    1 -> {
                        type = compositeDecoder.decodeStringElement(descriptor, 1)
                        bitmask = bitmask or 2
                    }
                    2 -> {
                        displayName = compositeDecoder.decodeStringElement(descriptor, 2)
                        bitmask = bitmask or 4
                    }
                    3 -> {
                        displayTitle = compositeDecoder.decodeStringElement(descriptor, 3)
                        bitmask = bitmask or 8
                    }
                    4 -> {
                        price = compositeDecoder.decodeIntElement(descriptor, 4)
                        bitmask = bitmask or 16
                    }
                    5 -> {
                        currency = compositeDecoder.decodeStringElement(descriptor, 5)
                        bitmask = bitmask or 32
                    }
                    6 -> {
                        // The list decoded so far is passed as previousValue, so a format that
                        // merges repeated elements can extend it. Repeated string or Int elements
                        // overwrite the earlier value instead.
                        accessList = compositeDecoder.decodeSerializableElement(descriptor, 6, Product.childSerializers[6]!!, accessList) as List<String>
                        bitmask = bitmask or 64
                    }
                    7 -> {
                        provider = compositeDecoder.decodeStringElement(descriptor, 7)
                        bitmask = bitmask or 128
                    }
                    CompositeDecoder.DECODE_DONE -> {
                        flag = false
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the required-element check, so the whole object is read
        // first.
        compositeDecoder.endStructure(descriptor)

        // every element is required
        if ((bitmask and 255) != 255) {
            throwMissingFieldException(bitmask, 255, descriptor)
        }

        // The mask check guarantees every variable was assigned, so each !! holds here.
        return Product(name!!, type!!, displayName!!, displayTitle!!, price!!, currency!!, accessList!!, provider!!)
    }


    override fun serialize(encoder: Encoder, value: Product) {
        val descriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeStringElement(descriptor, 0, value.name)
        compositeEncoder.encodeStringElement(descriptor, 1, value.type)
        compositeEncoder.encodeStringElement(descriptor, 2, value.displayName)
        compositeEncoder.encodeStringElement(descriptor, 3, value.displayTitle)
        compositeEncoder.encodeIntElement(descriptor, 4, value.price)
        compositeEncoder.encodeStringElement(descriptor, 5, value.currency)
        // The companion's list serializer is cast to KSerializer<List<String>> so that
        // value.accessList can be passed as its typed argument.
        compositeEncoder.encodeSerializableElement(descriptor, 6, Product.childSerializers[6] as KSerializer<List<String>>, value.accessList)
        compositeEncoder.encodeStringElement(descriptor, 7, value.provider)
        compositeEncoder.endStructure(descriptor)
    }

}
