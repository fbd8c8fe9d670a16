/*
 * Hand-written KSerializer for ShapeMediaType under the serial name MediaType.Shape, with five
 * elements whose index order is shared by the descriptor, deserialize and serialize. Decoding
 * takes the sequential path when the format offers it; otherwise it loops over element indices and
 * fills in defaults for absent optional fields. Encoding always writes vector and skips each
 * optional field equal to its default unless the format asks for defaults.
 */
package app.media13

import app.datatypes.ColorFill
import app.datatypes.VectorPath
import app.datatypes.VectorPathSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object ShapeSerializer : KSerializer<ShapeMediaType> {
	/**
	 * Indices 0 to 4 follow this order; only vector is required, and moving an element here means
	 * renumbering both methods.
	 */
	override val descriptor = buildClassSerialDescriptor("MediaType.Shape") {
		element("vector", VectorPathSerializer.descriptor)
		element("foreground", ColorFill.serializer().descriptor, isOptional = true)
		element("border", ColorFill.serializer().descriptor, isOptional = true)
		element<Float>("borderWidth", isOptional = true)
		element<Float>("opacity", isOptional = true)
	}

	override fun deserialize(decoder: Decoder): ShapeMediaType {
		return decoder.decodeStructure(descriptor) {
			// The sequential path reads all five elements in order and applies no defaults, so the
			// format must supply every one.
			if (decodeSequentially()) {
				return@decodeStructure ShapeMediaType(
					vector = decodeSerializableElement(descriptor, 0, VectorPathSerializer),
					foreground = decodeSerializableElement(descriptor, 1, ColorFill.serializer()),
					border = decodeSerializableElement(descriptor, 2, ColorFill.serializer()),
					borderWidth = decodeFloatElement(descriptor, 3),
					opacity = decodeFloatElement(descriptor, 4)
				)
			}

			// Null here means the key has not appeared yet, which is what later selects the
			// default.
			var vector: VectorPath? = null
			var foreground: ColorFill? = null
			var border: ColorFill? = null
			var borderWidth: Float? = null
			var opacity: Float? = null

			while (true) {
				when (val index = decodeElementIndex(descriptor)) {
					CompositeDecoder.DECODE_DONE -> break
					// Passing the earlier value as previousValue covers a key that appears twice
					// in the input.
					0 -> vector = decodeSerializableElement(descriptor, index, VectorPathSerializer, vector)
					1 -> foreground = decodeSerializableElement(descriptor, index, ColorFill.serializer(), foreground)
					2 -> border = decodeSerializableElement(descriptor, index, ColorFill.serializer(), border)
					3 -> borderWidth = decodeFloatElement(descriptor, index)
					4 -> opacity = decodeFloatElement(descriptor, index)
					else -> throw kotlinx.serialization.SerializationException("An unknown field for index $index")
				}
			}

			// Input with only vector and opacity 0.5 yields foreground defaultColor, border
			// defaultBackground, borderWidth 0 and opacity 0.5; a missing vector throws
			// MissingFieldException.
			ShapeMediaType(
				vector = vector ?: throw kotlinx.serialization.MissingFieldException("vector", descriptor.serialName),
				foreground = foreground ?: EffectDefaults.defaultColor,
				border = border ?: EffectDefaults.defaultBackground,
				borderWidth = borderWidth ?: 0f,
				opacity = opacity ?: 1f
			)
		}
	}

	override fun serialize(encoder: Encoder, value: ShapeMediaType) {
		encoder.encodeStructure(descriptor) {
			encodeSerializableElement(descriptor, 0, VectorPathSerializer, value.vector)

			// shouldEncodeElementDefault is true only when the format is set to encode defaults;
			// otherwise a field is written only if it differs from the value the decoder would
			// restore.
			if (shouldEncodeElementDefault(descriptor, 1) || value.foreground != EffectDefaults.defaultColor) {
				encodeSerializableElement(descriptor, 1, ColorFill.serializer(), value.foreground)
			}
			if (shouldEncodeElementDefault(descriptor, 2) || value.border != EffectDefaults.defaultBackground) {
				encodeSerializableElement(descriptor, 2, ColorFill.serializer(), value.border)
			}
			// compareTo separates -0f from 0f, so a borderWidth of -0f is written, and a NaN
			// opacity also compares unequal to 1f and is written.
			if (shouldEncodeElementDefault(descriptor, 3) || value.borderWidth.compareTo(0f) != 0) {
				encodeFloatElement(descriptor, 3, value.borderWidth)
			}
			if (shouldEncodeElementDefault(descriptor, 4) || value.opacity.compareTo(1f) != 0) {
				encodeFloatElement(descriptor, 4, value.opacity)
			}
		}
	}
}
