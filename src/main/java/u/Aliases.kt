// Compose animation's AnimatedContentScope under the short name that the compiled-form code gives it.
package u

typealias i_2 = androidx.compose.animation.AnimatedContentScope
