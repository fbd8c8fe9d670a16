/*
 * Reads and writes SplitTests as a structure holding only its BackendV2 parent, delegated to
 * V2Serializer, with "/split-tests" pushed as the descriptor's Resource path. The parent element
 * is optional. Decoding defaults it to BackendV2() when it never appears, and encoding drops it
 * when it equals BackendV2() unless the encoder asks to write defaults.
 */
package app.backend.serializers

import io.ktor.resources.Resource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SplitTestsSerializer : GeneratedSerializer<SplitTests> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.LiftBackendResources.V2.SplitTests", SplitTestsSerializer, 1).apply {
            // The element is marked optional so formats may omit it, which means deserialize must
            // cope with a null parent.
            addElement("parent", true)
            this.pushClassAnnotation(Resource("/split-tests"))
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(V2Serializer)

    override fun deserialize(decoder: Decoder): SplitTests {
        val composite = decoder.beginStructure(descriptor)
        var parent: BackendV2? = null
        if (composite.decodeSequentially()) {
            parent = composite.decodeSerializableElement(
                descriptor, 0, V2Serializer, null
            )

        } else {
            while (true) {
                // The loop ends on -1; element 0 is decoded with the current value as
                // previousValue, and any other index throws UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> parent = composite.decodeSerializableElement(
                        descriptor, 0, V2Serializer, parent
                    )

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // The elvis operator supplies the default when no parent was decoded.
        return SplitTests(parent ?: BackendV2())
    }

    override fun serialize(encoder: Encoder, value: SplitTests) {
        val composite = encoder.beginStructure(descriptor)
        // Example: a SplitTests built with its default parent, under a format that skips defaults,
        // encodes as an empty structure.
        if ((composite.shouldEncodeElementDefault(descriptor, 0))
            || (value.parent != BackendV2())
        ) {
            composite.encodeSerializableElement(descriptor, 0, V2Serializer, value.parent)
        }
        composite.endStructure(descriptor)
    }
}
