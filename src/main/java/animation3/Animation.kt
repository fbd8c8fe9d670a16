@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package animation3

import kotlin.time.Duration
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ObjectSerializer

/** A value the animated property starts or ends at, in the text form its codec reads. */
typealias Anchor = String

/** Extra parameters of an animation as a JSON text. */
typealias JsonString = String

/**
 * An animation of [property] from [from] to [to] over [duration].
 *
 * @param repeat controls how this animation repeats. defaults to [Never].
 */
@Serializable(AnimationSerializer::class)
data class Animation(
    val from: Anchor,
    val to: Anchor,
    val duration: Duration,
    val interpolator: InterpolatorName,
    val property: AnimatableProperty,
    val metadata: JsonString,
    val repeat: Repeat = Never,
    val tag: String? = null)
  : AnimationDefinition {
  /**
   * Indexed like AnimationSerializer's descriptor. Only index 6 (repeat) has an entry. Repeat is
   * sealed with FromStart, Never and Reverse, so its serializer is polymorphic and records which
   * subclass was written.
   */
  companion object {
    // Per-field serializers used by AnimationSerializer; only repeat has an entry
    @JvmField
    val childSerializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, null,
        SealedClassSerializer(
            "com.landetia.android.app.core.model.datatypes.animation.Repeat",
            Repeat::class,
            arrayOf(FromStart::class, Never::class, Reverse::class),
            arrayOf(FromStartSerializer, ObjectSerializer("Never", Never, emptyArray()), ReverseSerializer),
            emptyArray()),
        null)
  }
}
