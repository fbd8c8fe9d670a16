package app.pipeline3

// DocumentSync's renderEntity line for the animation component. Not built: it waits on TimelineAnimationBuilder.build,
// which no file defines.

                val existingAnimation = layer?.content?.animation
                if (existingAnimation != null) {
                    val animationBuilder = context.getResource(TimelineAnimationBuilder.KEY) as TimelineAnimationBuilder?
                        ?: throw IllegalStateException("No such resource: ${TimelineAnimationBuilder.KEY.type}")
                    builder.insert(animationBuilder.build(existingAnimation))
                }
