/*
 * Reads and writes StickerMediaType as MediaType.Sticker, keeping uri as a plain String in the
 * model but passing it through UriSerializer as a Uri2 on the wire. uri and category are required,
 * while opacity and isAnimated are optional, with one index order across the descriptor,
 * deserialize and serialize.
 */
package app.media13

import app.datatypes.Uri2
import app.datatypes.UriSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object StickerSerializer : KSerializer<StickerMediaType> {
	override val descriptor = buildClassSerialDescriptor("MediaType.Sticker") {
		element("uri", UriSerializer.descriptor)
		element<String>("category")
		element<Float>("opacity", isOptional = true)
		element<Boolean>("isAnimated", isOptional = true)
	}

	override fun deserialize(decoder: Decoder): StickerMediaType {
		return decoder.decodeStructure(descriptor) {
			// The sequential path reads all four elements in order and applies no defaults.
			if (decodeSequentially()) {
				return@decodeStructure StickerMediaType(
					uri = decodeSerializableElement(descriptor, 0, UriSerializer).value,
					category = decodeStringElement(descriptor, 1),
					opacity = decodeFloatElement(descriptor, 2),
					isAnimated = decodeBooleanElement(descriptor, 3)
				)
			}

			// The Initialized flags record that a required key appeared, separately from whatever
			// value it decoded to.
			var uri: Uri2? = null
			var uriInitialized = false
			var category: String? = null
			var categoryInitialized = false
			var opacity: Float? = null
			var isAnimated: Boolean? = null

			while (true) {
				when (val index = decodeElementIndex(descriptor)) {
					CompositeDecoder.DECODE_DONE -> break
					0 -> {
						uri = decodeSerializableElement(descriptor, index, UriSerializer, uri)
						uriInitialized = true
					}
					1 -> {
						category = decodeStringElement(descriptor, index)
						categoryInitialized = true
					}
					2 -> opacity = decodeFloatElement(descriptor, index)
					3 -> isAnimated = decodeBooleanElement(descriptor, index)
					else -> throw kotlinx.serialization.SerializationException("An unknown field for index $index")
				}
			}

			// A missing uri or category throws MissingFieldException; an absent opacity becomes 1f
			// and an absent isAnimated becomes true.
			StickerMediaType(
				uri = if (uriInitialized) uri?.value ?: "" else throw kotlinx.serialization.MissingFieldException("uri", descriptor.serialName),
				category = if (categoryInitialized) category!! else throw kotlinx.serialization.MissingFieldException("category", descriptor.serialName),
				opacity = opacity ?: 1f,
				isAnimated = isAnimated ?: true
			)
		}
	}

	override fun serialize(encoder: Encoder, value: StickerMediaType) {
		encoder.encodeStructure(descriptor) {
			// Wraps the stored string in Uri2 so UriSerializer, which decoding also uses, handles
			// the wire form.
			encodeSerializableElement(descriptor, 0, UriSerializer, Uri2(value.uri))
			encodeStringElement(descriptor, 1, value.category)

			if (shouldEncodeElementDefault(descriptor, 2) || value.opacity.compareTo(1f) != 0) {
				encodeFloatElement(descriptor, 2, value.opacity)
			}
			// isAnimated is written only when false unless defaults are requested, matching the
			// decoder's default of true.
			if (shouldEncodeElementDefault(descriptor, 3) || !value.isAnimated) {
				encodeBooleanElement(descriptor, 3, value.isAnimated)
			}
		}
	}
}
