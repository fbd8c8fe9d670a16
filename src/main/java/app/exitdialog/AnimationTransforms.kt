package app.exitdialog

import animation3.AnimatableProperty
import animation3.AnimationDefinition
import animation3.Animation
import animation3.Delay
import animation3.Parallel
import animation3.SequentialAnimation
import app.animation5.StringTransform

fun warmUp()
{
    // NONE is a non-const val, so reading it goes through the companion and runs its initialiser.
    ContextTag.NONE
}

fun AnimationDefinition.resolve(
    updater: StringTransform
): AnimationDefinition
{
    return resolveProperties(this, updater)
}

private fun resolveProperties(
    animation: AnimationDefinition,
    transform: StringTransform
): AnimationDefinition
{
    // Only leaf Animation properties pass through the transform; Parallel and SequentialAnimation
    // keep child order and their repeat value.
    return when (animation)
    {
        is Animation ->
            animation.copy(property = AnimatableProperty(transform.apply(animation.property.name)))

        is Parallel ->
            Parallel(
                animation.animations.map { resolveProperties(it, transform) },
                animation.repeat
            )

        is SequentialAnimation ->
            SequentialAnimation(
                animation.animations.map { resolveProperties(it, transform) },
                animation.repeat
            )

        is Delay ->
        {
            // Returned as the same instance, since nothing in a Delay is transformed.
            animation
        }

        // AnimationDefinition is an open interface in this build (its nested classes are another
        // version's, made nowhere): anything else passes through unchanged, as a Delay does.
        else -> animation
    }
}
