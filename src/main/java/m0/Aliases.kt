// Compose graphics' Brush under the short name that the compiled-form code gives it.
package m0

typealias H_2 = androidx.compose.ui.graphics.Brush
