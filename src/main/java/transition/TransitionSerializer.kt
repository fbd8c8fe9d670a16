/*
 * Converts Transition to and from a structure of three required elements: type, interpolator and
 * duration. Each is handled by its own serializer: TransitionType.serializer(),
 * InterpolatorNameSerializer and Duration.serializer(). serialize always writes all three in index
 * order. deserialize records each element it reads in a bit mask and, after closing the structure,
 * throws a missing-field exception unless all three bits are set. The interpolator is kept as its
 * String name while decoding and wrapped in InterpolatorName only when passed as previousValue or
 * when the Transition is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package transition

import animation3.InterpolatorName
import animation3.InterpolatorNameSerializer
import kotlin.time.Duration
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TransitionSerializer : GeneratedSerializer<Transition> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.landetia.android.app.core.model.datatypes.transition.Transition",
            this,
            3,
        ).apply {
            // isOptional = false on all three means none has a default, and an input missing any
            // of them is rejected by the mask check in deserialize.
            addElement("type", isOptional = false)
            addElement("interpolator", isOptional = false)
            addElement("duration", isOptional = false)
        }

    /**
     * The array order must follow the descriptor indices 0, 1 and 2 used by serialize and
     * deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            TransitionType.serializer(),
            InterpolatorNameSerializer,
            Duration.serializer(),
        )

    override fun serialize(
        encoder: Encoder,
        value: Transition,
    ) {
        // There is no default check here: every element is written whatever the format settings,
        // since none is optional.
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = TransitionType.serializer(),
                value = value.type,
            )
            encodeSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = InterpolatorNameSerializer,
                value = value.interpolator,
            )
            encodeSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = Duration.serializer(),
                value = value.duration,
            )
        }
    }

    override fun deserialize(decoder: Decoder): Transition {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var type: TransitionType? = null
        var interpolator: String? = null
        var duration: Duration? = null
        // Bit mask of the elements that were read
        var seen = 0
        if (composite.decodeSequentially()) {
            type = composite.decodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                deserializer = TransitionType.serializer(),
            )
            interpolator = composite.decodeSerializableElement(
                descriptor = descriptor,
                index = 1,
                deserializer = InterpolatorNameSerializer,
            ).name
            duration = composite.decodeSerializableElement(
                descriptor = descriptor,
                index = 2,
                deserializer = Duration.serializer(),
            )
            // Sequential formats deliver every element, so all three bits (1 | 2 | 4 = 7) are set
            // at once.
            seen = 7
        } else {
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        type = composite.decodeSerializableElement(
                            descriptor = descriptor,
                            index = index,
                            deserializer = TransitionType.serializer(),
                            previousValue = type,
                        )
                        // The bit values are 1 for type, 2 for interpolator and 4 for duration.
                        seen = seen or 1
                    }

                    1 -> {
                        // previousValue rebuilds an InterpolatorName from the stored String, or
                        // passes null the first time the key appears.
                        interpolator = composite.decodeSerializableElement(
                            descriptor = descriptor,
                            index = index,
                            deserializer = InterpolatorNameSerializer,
                            previousValue = interpolator
                                ?.let(::InterpolatorName),
                        ).name
                        seen = seen or 2
                    }

                    2 -> {
                        duration = composite.decodeSerializableElement(
                            descriptor = descriptor,
                            index = index,
                            deserializer = Duration.serializer(),
                            previousValue = duration,
                        )
                        seen = seen or 4
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // For example, an input with type and duration but no interpolator leaves seen = 1 | 4 =
        // 5. Since 5 and 7 gives 5, not 7, throwMissingFieldException is called with that mask and
        // reports the element whose bit is clear.
        if ((seen and 7) != 7) {
            throwMissingFieldException(seen, 7, descriptor)
        }
        // Reaching this point means every bit was set, so each variable was assigned and the casts
        // and !! succeed.
        return Transition(
            type = type as TransitionType,
            interpolator = interpolator!!.let(::InterpolatorName),
            duration = duration as Duration,
        )
    }
}
