/*
 * Maps BackendV3 to an empty structure whose descriptor carries the "/v3" Resource path.
 * StickersSerializer and StoryMusicsSerializer use this object for their parent element.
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
object V3Serializer : GeneratedSerializer<BackendV3> {
    /**
     * The descriptor has no elements. It only carries the "/v3" path pushed as its Resource annotation.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.LiftBackendResources.V3", V3Serializer, 0).apply {
            this.pushClassAnnotation(Resource("/v3"))
        }

    /**
     * There are no elements, so the child serializer array stays empty.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf()

    override fun deserialize(decoder: Decoder): BackendV3 {
        val composite = decoder.beginStructure(descriptor)
        // Sequential decoding has nothing to read. Otherwise the loop accepts only -1, and any
        // element index throws UnknownFieldException.
        if (!composite.decodeSequentially()) {
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Nothing is decoded, so each call yields a fresh BackendV3.
        return BackendV3()
    }

    override fun serialize(encoder: Encoder, value: BackendV3) {
        val composite = encoder.beginStructure(descriptor)
        // The structure is opened and closed with no elements written.
        composite.endStructure(descriptor)
    }
}
