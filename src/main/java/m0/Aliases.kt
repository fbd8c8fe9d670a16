// Compose graphics types under the short names that the compiled-form code gives them.
package m0

typealias H_2 = androidx.compose.ui.graphics.Brush
typealias i_2 = androidx.compose.ui.graphics.AndroidPath
