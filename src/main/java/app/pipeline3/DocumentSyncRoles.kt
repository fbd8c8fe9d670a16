package app.pipeline3

// DocumentSync's lines that wait (verbatim): renderEntity's animation component (TimelineAnimationBuilder.build is
// held nowhere). applyEdit (applyStyleChange) is back in DocumentSync.kt.

                val existingAnimation = layer?.content?.animation
                if (existingAnimation != null) {
                    val animationBuilder = context.getResource(TimelineAnimationBuilder.KEY) as TimelineAnimationBuilder?
                        ?: throw IllegalStateException("No such resource: ${TimelineAnimationBuilder.KEY.type}")
                    builder.insert(animationBuilder.build(existingAnimation))
                }
