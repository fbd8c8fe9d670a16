// Compose animation's classes under the short names that the compiled-form code gives them.
package u

typealias j = androidx.compose.animation.AnimatedContentTransitionScope<*>
