/*
 * Converts Gradient to and from a structure of a color stop list and a polymorphic mode. The stop
 * list, made of Float and Color pairs, goes through CollectionSerializer. The mode goes through a
 * SealedClassSerializer that picks LinearGradientModeSerializer for a linear mode and the radial
 * class's own serializer for a radial one. Both elements are required, and deserialize throws
 * MissingFieldException if either is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datatypes

import app.serial.CollectionSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import options.ItemList

/**
 * One shared array holds the two element serializers, so descriptor, childSerializers, serialize
 * and deserialize all use the same instances in the same index order: 0 is the color list and 1 is
 * the mode. In the SealedClassSerializer, the subclass array and the serializer array pair up by
 * position.
 */
@OptIn(InternalSerializationApi::class)
object GradientSerializer : GeneratedSerializer<Gradient> {
    // Serializers of the color stop list and of the sealed gradient mode
    private val elementSerializers: Array<KSerializer<*>> = arrayOf(
        CollectionSerializer(PairSerializer(Float.serializer(), ColorSerializer), 0),
        SealedClassSerializer(
            "com.landetia.android.app.core.model.datatypes.Gradient.Mode",
            GradientMode::class,
            arrayOf(GradientModeLinear::class, GradientModeRadial::class),
            arrayOf(LinearGradientModeSerializer, GradientModeRadial.serializer()),
        ),
    )

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.landetia.android.app.core.model.datatypes.Gradient") {
        element("colorList", elementSerializers[0].descriptor, isOptional = false)
        element("mode", elementSerializers[1].descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            elementSerializers[0],
            elementSerializers[1],
        )
    }

    /**
     * The casts to KSerializer<Any?> let the loosely typed array entries accept the concrete
     * values. They hold because each entry's position matches the value written with it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Gradient) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, elementSerializers[0] as KSerializer<Any?>, value.colorList)
            encodeSerializableElement(descriptor, 1, elementSerializers[1] as KSerializer<Any?>, value.mode)
        }
    }

    override fun deserialize(decoder: Decoder): Gradient {
        var colorList: ItemList<Pair<Float, Color>>? = null
        var mode: GradientMode? = null

        decoder.decodeStructure(descriptor) {
            // The sequential form passes null as the previous value because each element is read
            // only once. The loop form passes back the value decoded so far, so a repeated element
            // reaches its serializer along with the earlier result.
            if (decodeSequentially()) {
                colorList = decodeSerializableElement(descriptor, 0, elementSerializers[0], null) as ItemList<Pair<Float, Color>>?
                mode = decodeSerializableElement(descriptor, 1, elementSerializers[1], null) as GradientMode?
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> colorList = decodeSerializableElement(descriptor, 0, elementSerializers[0], colorList) as ItemList<Pair<Float, Color>>?
                        1 -> mode = decodeSerializableElement(descriptor, 1, elementSerializers[1], mode) as GradientMode?
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Unlike FontParameters, this type has no defaults. A null after decoding means the
        // element was missing, and decoding fails with the field name and the descriptor's serial
        // name.
        return Gradient(colorList = colorList ?: throw MissingFieldException("colorList", descriptor.serialName), mode = mode ?: throw MissingFieldException("mode", descriptor.serialName))
    }
}
