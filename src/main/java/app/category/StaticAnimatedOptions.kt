/*
 * Two fixed answer choices: static or animated.
 */
package app.category

val StaticAnimatedOptions = listOf(
    Answer("Static"),
    Answer("Animated"),
)
