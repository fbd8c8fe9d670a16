package app.coroutines6

import animation3.AnimationDefinition
import app.animation.TimelineAnimationBuilder
import strings.HashUtils as Messages

// ReelMediaLoader's lines for a reel frame's animation in loadImage and loadVideo (ReelMediaLoader.kt):
// TimelineAnimationBuilder's build role waits in app/animation/TimelineAnimationBuilderRoles.kt. This file
// stays on the left-out list.

// loadImage:
        if (animation != null) {
            val animationKey = TimelineAnimationBuilder.KEY
            val animationBuilder = (context.get(animationKey)
                ?: throw IllegalStateException(Messages.prefixed(animationKey.type, "No such resource: "))) as TimelineAnimationBuilder
            // The animation is anchored at the item's start, not at zero.
            builder.add(animationBuilder.build(animation, range.start))
        }

// loadVideo:
        if (animation != null) {
            val animationKey = TimelineAnimationBuilder.KEY
            val animationBuilder = (context.get(animationKey)
                ?: throw IllegalStateException(Messages.prefixed(animationKey.type, "No such resource: "))) as TimelineAnimationBuilder
            builder.add(animationBuilder.build(animation, range.start))
        }
