/*
 * Writes a LayerLevel as its bare UInt level through the inline encoder and reads it back the same
 * way, so the wrapper adds no nesting to the output.
 */
package app.datatypes

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object LayerLevelSerializer : GeneratedSerializer<LayerLevel> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.landetia.android.app.core.model.datatypes.LayerLevel") {
        element("level", UInt.serializer().descriptor, isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: LayerLevel) {
        // serialize and deserialize mirror each other: both go through the inline path with the
        // UInt serializer, so whatever is written here is what deserialize below expects to read.
        encoder.encodeInline(descriptor).encodeSerializableValue(UInt.serializer(), value.level)
    }

    override fun deserialize(decoder: Decoder): LayerLevel {
        return LayerLevel(
            level = decoder.decodeInline(descriptor).decodeSerializableValue(UInt.serializer()),
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            UInt.serializer(),
        )
    }
}
