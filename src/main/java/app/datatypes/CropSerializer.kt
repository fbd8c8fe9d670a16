/*
 * Serializes Crop as a three-element structure: name goes through the first entry of
 * Crop.serializers, transform through Transform.serializer(), and box through
 * BoundedBoxSerializer. Decoding reads the elements either sequentially or by element index and
 * records each one in a bit flag (1, 2, 4), rejecting input that lacks any of them. Encoding
 * always writes all three in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datatypes

import app.profile.CropMaskShape
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CropSerializer : GeneratedSerializer<Crop> {



    /**
     * Element indices follow the addElement order below. They must match the indices used in
     * deserialize, serialize and childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.landetia.android.app.core.model.datatypes.Crop", this, 3).apply {
            addElement("name", false)
            addElement("transform", false)
            addElement("box", false)
        }

    override fun deserialize(decoder: Decoder): Crop {
        var flags = 0
        var name: CropMaskShape? = null
        var transform: Transform? = null
        var box: BoundedBox? = null
        decoder.beginStructure(descriptor).run {
            var input = true
            // Entry 0 must be non-null, or the !! uses below throw a NullPointerException.
            val serializers = Crop.serializers
            if (decodeSequentially()) {
                name = decodeSerializableElement(descriptor, 0, serializers[0]!!) as CropMaskShape
                transform = decodeSerializableElement(descriptor, 1, Transform.serializer()) as Transform
                box = decodeSerializableElement(descriptor, 2, BoundedBoxSerializer) as BoundedBox
                // Sequential decoding reads all three elements, so every bit is set at once: 1 or
                // 2 or 4 = 7.
                flags = 7
            } else {
                while (input) {
                    val i = decodeElementIndex(descriptor)
                    when (i) {
                        CompositeDecoder.DECODE_DONE -> input = false
                        0 -> {
                            // The current name is passed as the previous value, so a repeated key
                            // is handed to the element serializer instead of being rejected here.
                            name = decodeSerializableElement(descriptor, 0, serializers[0]!!, name) as CropMaskShape
                            flags = flags or 1
                        }
                        1 -> {
                            transform = decodeSerializableElement(descriptor, 1, Transform.serializer(), transform) as Transform
                            flags = flags or 2
                        }
                        2 -> {
                            box = decodeSerializableElement(descriptor, 2, BoundedBoxSerializer, box) as BoundedBox
                            flags = flags or 4
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            // The structure is closed before the required-field check runs.
            endStructure(descriptor)
        }
        // All three fields are required.
        if ((flags and 7) != 7) throwMissingFieldException(flags, 7, descriptor)
        // For input with name and box but no transform, flags is 1 or 4 = 5, so the check above
        // throws and this line is never reached.
        return Crop(name!!, transform!!, box!!)
    }

    override fun serialize(encoder: Encoder, value: Crop) {
        encoder.beginStructure(descriptor).run {
            val serializers = Crop.serializers
            @Suppress("UNCHECKED_CAST")
            encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<CropMaskShape>, value.name)
            encodeSerializableElement(descriptor, 1, Transform.serializer(), value.transform)
            encodeSerializableElement(descriptor, 2, BoundedBoxSerializer, value.box)
            endStructure(descriptor)
        }
    }

    /**
     * The order must follow descriptor indices 0, 1, 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Crop.serializers[0]!!,
            Transform.serializer(),
            BoundedBoxSerializer,
        )
    }


}
