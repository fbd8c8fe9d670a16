package app.onboarding.analyzing2

/**
 * One step of the analyzing animation: its item shown, then its dots finished. The Kotlin form of
 * AnimatedItemBlock.java, so the steps' coroutines can copy it by field name.
 */
data class AnimatedItemBlock(val isItemAnimated: Boolean, val isDotAnimationFinished: Boolean)
