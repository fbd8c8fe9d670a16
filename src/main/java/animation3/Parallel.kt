/*
 * Parallel holds a list of animation definitions and a Repeat. ParallelSerializer serializes it,
 * taking its element serializers from the companion below.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package animation3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * A collection of animations run in parallel.
 *
 * @param repeat controls how animations loop. defaults to [Never].
 */
@Serializable(ParallelSerializer::class)
data class Parallel(
    val animations: List<AnimationDefinition>,
    val repeat: Repeat = Never) : AnimationDefinition {
  /**
   * Index 0 serializes the animations list with a sealed serializer over Animation, Delay,
   * Parallel and SequentialAnimation. Each list entry is therefore tagged with its subclass's
   * serial name, such as Sequential, and lists can nest further parallel or sequential groups.
   * Index 1 is the sealed serializer for Repeat with FromStart, Never and Reverse.
   */
  companion object {
    // Per-field serializers used by ParallelSerializer
    @JvmField
    val childSerializers: Array<KSerializer<*>> = arrayOf(
        ArrayListSerializer(SealedClassSerializer(
            "com.landetia.android.app.core.model.datatypes.animation.AnimationDefinition",
            AnimationDefinition::class,
            arrayOf(Animation::class, Delay::class, Parallel::class, SequentialAnimation::class),
            arrayOf(AnimationSerializer, DelaySerializer, ParallelSerializer, SequentialSerializer),
            emptyArray())),
        SealedClassSerializer(
            "com.landetia.android.app.core.model.datatypes.animation.Repeat",
            Repeat::class,
            arrayOf(FromStart::class, Never::class, Reverse::class),
            arrayOf(FromStartSerializer, ObjectSerializer("Never", Never, emptyArray()), ReverseSerializer),
            emptyArray()))
  }
}
