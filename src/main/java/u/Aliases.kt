// Compose animation's classes under the short (and other) names that the compiled-form code gives them.
package u

typealias j = androidx.compose.animation.AnimatedContentTransitionScope<*>
typealias FadeScope = androidx.compose.animation.AnimatedVisibilityScope
typealias i_2 = androidx.compose.animation.AnimatedContentScope
