// Compose animation-core's classes under the short names that the compiled-form code gives them.
package v

typealias A0_2<T> = androidx.compose.animation.core.TweenSpec<T>
