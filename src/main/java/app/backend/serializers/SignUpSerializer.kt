/*
 * Encodes and decodes SignUp as a structure with no elements, annotated with the Ktor Resource
 * path /sign-up. Decoding consumes the structure and always returns a new SignUp(); encoding opens
 * a structure and closes it at once. Any field present in the input throws UnknownFieldException
 * instead of being ignored.
 */
@file:OptIn(InternalSerializationApi::class)

package app.backend.serializers

import io.ktor.resources.Resource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SignUpSerializer : GeneratedSerializer<SignUp> {
    /**
     * Zero elements, which matches the empty childSerializers array.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.landetia.android.app.components.network.backend.resources.LiftBackendResources.SignUp",
        this,
        0
    ).apply {
        this.pushClassAnnotation(Resource("/sign-up"))
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): SignUp {
        decoder.beginStructure(descriptor).apply {
            // With sequential decoding nothing remains to read. Otherwise the loop accepts only
            // DECODE_DONE, so any element index throws.
            if (!decodeSequentially()) {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            break@loop
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Still required after the loop or the sequential path, to close the structure.
            endStructure(descriptor)
        }
        // No input data reaches the result; SignUp() is built with no arguments.
        return SignUp()
    }

    override fun serialize(encoder: Encoder, value: SignUp) {
        // Writes nothing between begin and end, since the descriptor has no elements.
        encoder.beginStructure(descriptor).apply {
            endStructure(descriptor)
        }
    }
}
