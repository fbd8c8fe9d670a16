/*
 * Maps SurveyById to two elements: an optional parent, backed by survey and Survey.serializer(),
 * and a required id, backed by surveyId. The descriptor's Resource("{id}") annotation is a path
 * template whose placeholder matches the id element, so Ktor's resources support fills it from
 * surveyId below the survey path. Deserialization tracks whether id arrived and raises a
 * missing-field error if it did not. A missing parent becomes Survey().
 */
package app.backend.serializers

import io.ktor.resources.Resource
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object SurveyByIdSerializer : GeneratedSerializer<SurveyById> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.landetia.android.app.components.network.backend.resources.LiftBackendResources.Survey.ById", this, 2).apply {
        addElement("parent", true)
        // The element is required (false), so decoding must see it. It is named id, while the
        // property is surveyId.
        addElement("id", false)
        pushClassAnnotation(Resource("{id}"))
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Survey.serializer(),
        Int.serializer()
    )

    override fun deserialize(decoder: Decoder): SurveyById = decoder.decodeStructure(descriptor) {
        var parent: Survey? = null
        var surveyId = 0
        // surveyId starts at 0, so this flag, not the value, tells an explicit id of 0 apart from
        // an absent id.
        var idSeen = false
        if (decodeSequentially()) {
            parent = decodeSerializableElement(descriptor, 0, Survey.serializer())
            surveyId = decodeIntElement(descriptor, 1)
            idSeen = true
        } else loop@while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> parent = decodeSerializableElement(descriptor, 0, Survey.serializer(), parent)
                1 -> { surveyId = decodeIntElement(descriptor, 1); idSeen = true }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        // Golden mask 2 is bit 1, the required id. Passing 0 as the seen mask makes the error name
        // id as the missing field.
        if (!idSeen) throwMissingFieldException(0, 2, descriptor)
        SurveyById(parent ?: Survey(), surveyId)
    }

    override fun serialize(encoder: Encoder, value: SurveyById) = encoder.encodeStructure(descriptor) {
        // The survey is written only when the format wants defaults or when the value differs from
        // a fresh Survey() by equals.
        if (shouldEncodeElementDefault(descriptor, 0) || value.survey != Survey()) {
            encodeSerializableElement(descriptor, 0, Survey.serializer(), value.survey)
        }
        // id has no default, so it is always written.
        encodeIntElement(descriptor, 1, value.surveyId)
    }
}
