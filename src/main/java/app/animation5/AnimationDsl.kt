/*
 * Provides DSL extensions on StoryProperties that build animation definitions and pass each one to
 * the receiver's storage. animate encodes values and metadata up front, and delay records a pause.
 * sequence and parallel run their block against a fresh StoryProperties backed by a
 * CollectingBlock. Definitions made inside the block therefore gather into a local list, and only
 * the enclosing group is stored on the outer receiver.
 */
package app.animation5

import animation3.Animation
import animation3.AnimatableProperty
import animation3.Never
import animation3.Delay
import animation3.Repeat
import animation3.AnimationDefinition
import app.animation.easing.Interpolator2
import app.codec2.Codec
import story.StoryProperties
import java.io.Serializable
import kotlin.time.Duration

@Suppress("UNCHECKED_CAST")
fun <T: Serializable> StoryProperties.animate(
    from: T,
    to: T,
    duration: Duration,
    interpolator: Interpolator2,
    property: AnimatableProperty<T>,
    repeat: Repeat = Never,
    metadata: Any? = null
): Animation {
    // The start and end values are serialized under the property key. A missing metadata codec for
    // the property throws before anything is stored.
    val animation = Animation(
        from = serialize(property.key, from),
        to = serialize(property.key, to),
        duration = duration,
        interpolator = interpolator.name,
        property = property,
        metadata = (metadataCodecs[property] as Codec<Any?>? ?: error("serializeMetadata: ${property.key}"))
            .encode(metadata),
        repeat = repeat,
        tag = null
    )
    storage(animation)
    return animation
}

fun StoryProperties.delay(duration: Duration) {
    storage(Delay(duration))
}

fun StoryProperties.sequence(block: StoryProperties.() -> Unit) {
    val animations = ArrayList<AnimationDefinition>()
    // The nested receiver collects into animations rather than the outer storage, so the children
    // become part of the sequence only.
    StoryProperties(CollectingBlock(1, animations)).block()
    storage(
        animation3.SequentialAnimation(
            animations = animations,
            repeat = Never,
        )
    )
}

fun StoryProperties.parallel(block: StoryProperties.() -> Unit): animation3.Parallel {
    val animations = ArrayList<AnimationDefinition>()
    // As in sequence, the children gather locally. The finished group is both stored and returned.
    StoryProperties(CollectingBlock(0, animations)).block()
    val animation = animation3.Parallel(
        animations = animations,
        repeat = Never,
    )
    storage(animation)
    return animation
}
