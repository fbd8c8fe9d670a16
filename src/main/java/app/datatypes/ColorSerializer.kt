/*
 * Converts a Color2 to and from a single inline element named "vector", passing both directions
 * through Vector4fcSerializer. Encoding turns the colour into a Vector4f (r, g, b, a). Decoding
 * reads a vector back and builds a Compose Color from x, y, z, w as red, green, blue, alpha.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datatypes

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InlineClassDescriptor
import app.serial.Vector4fcSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ColorSerializer : GeneratedSerializer<Color2> {

    override val descriptor: SerialDescriptor = InlineClassDescriptor(
        "com.landetia.android.app.core.model.datatypes.Color",
        this
    ).apply {
        addElement("vector", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Vector4fcSerializer,
    )

    /**
     * The vector components map in order to red, green, blue and alpha.
     */
    override fun deserialize(decoder: Decoder) = Color2(
        decoder.decodeInline(descriptor).decodeSerializableValue(
            Vector4fcSerializer
        ).let { androidx.compose.ui.graphics.Color(it.x, it.y, it.z, it.w) }
    )

    override fun serialize(encoder: Encoder, value: Color2) {
        // value creates a new Vector4f on each read from the four channels of the wrapped colour.
        val colorValue = value.value
        encoder.encodeInline(descriptor)?.encodeSerializableValue(
            Vector4fcSerializer, colorValue
        )
    }
}
