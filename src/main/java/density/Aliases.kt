// Compose's Density under the name that the recovered code gives it.
package density

typealias Density = androidx.compose.ui.unit.Density
