/*
 * Converts SurveyByIdByExports to and from a two-element structure, a SurveyById under "parent"
 * and an Int under "exports", and tags its descriptor with the Ktor Resource path
 * "by-exports/{exports}", whose placeholder names the second element. Decoding records in a bit
 * mask which elements arrived and passes that mask with both values to the SurveyByIdByExports
 * constructor. Encoding always writes both elements in index order.
 */
package app.backend.serializers

import io.ktor.resources.Resource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ByExportsSerializer : GeneratedSerializer<SurveyByIdByExports> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.LiftBackendResources.Survey.ById.ByExports", ByExportsSerializer, 2).apply {
            // false marks each element as required, and the order of these calls fixes the indices
            // 0 and 1 used in deserialize and serialize.
            addElement("parent", false)
            addElement("exports", false)
            pushClassAnnotation(Resource("by-exports/{exports}"))
        }

    /**
     * This must follow descriptor order: index 0 uses SurveyByIdSerializer and index 1 uses the
     * Int serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(SurveyByIdSerializer, Int.serializer())

    override fun deserialize(decoder: Decoder): SurveyByIdByExports {
        val composite = decoder.beginStructure(descriptor)
        var parent: SurveyById? = null
        var exports: Int = 0
        // bit mask of the elements that were read
        var seen: Int
        // A sequential format promises every element in index order, so both are read directly and
        // the mask becomes 3, which is bit 1 for parent plus bit 2 for exports.
        if (composite.decodeSequentially()) {
            parent = composite.decodeSerializableElement(
                descriptor, 0, SurveyByIdSerializer, null
            )

            exports = composite.decodeIntElement(descriptor, 1)
            seen = 3
        } else {
            seen = 0
            // Otherwise indices arrive in any order until -1, and each read ORs in its bit, so
            // input holding only exports yields seen = 2 with a null parent.
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        parent = composite.decodeSerializableElement(
                            descriptor, 0, SurveyByIdSerializer, parent
                        )
                        seen = seen or 1
                    }

                    1 -> {
                        exports = composite.decodeIntElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        return SurveyByIdByExports(seen, parent, exports)
    }

    override fun serialize(encoder: Encoder, value: SurveyByIdByExports) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(
            descriptor, 0, SurveyByIdSerializer, value.byId
        )

        composite.encodeIntElement(descriptor, 1, value.exportId)
        composite.endStructure(descriptor)
    }
}
