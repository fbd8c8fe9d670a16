/*
 * Holds one frame of a reel template: its id, its length as a Duration, and an optional animation
 * definition, all encoded through ReelTemplateFrameSerializer. The companion builds the animation
 * serializer once, and the frame serializer reads it at index 2, so that slot has to line up with
 * the element order id, duration, animation.
 */
package app.reel.model

import animation3.Animation
import animation3.AnimationDefinition
import animation3.AnimationSerializer
import animation3.Delay
import animation3.DelaySerializer
import animation3.Parallel
import animation3.ParallelSerializer
import animation3.SequentialAnimation
import animation3.SequentialSerializer
import java.util.UUID
import kotlin.time.Duration
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable

/**
 * The JvmName on duration sets the JVM getter name, because Duration is a value class and its
 * getter name would otherwise be mangled.
 */
@Serializable(with = ReelTemplateFrameSerializer::class)
data class ReelTemplateFrame(
    val id: UUID,
    @get:JvmName("getDuration")
    val duration: Duration,
    val animation: AnimationDefinition? = null,
) {
    /**
     * SealedClassSerializer pairs the subclass array with the serializer array by position, so
     * both arrays must keep the same length and order when a subclass is added.
     */
    companion object {
        // Element serializers built once; null where a shared serializer object is used instead.
        @OptIn(InternalSerializationApi::class)
        internal val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            SealedClassSerializer(
                "com.landetia.android.app.core.model.datatypes.animation.AnimationDefinition",
                AnimationDefinition::class,
                arrayOf(Animation::class, Delay::class, Parallel::class, SequentialAnimation::class),
                arrayOf(AnimationSerializer, DelaySerializer, ParallelSerializer, SequentialSerializer),
            ),
        )
    }
}
