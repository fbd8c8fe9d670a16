// Compose's Density under the name the Unsplash tab's screen takes it.
package ui.density

typealias AppDensity = androidx.compose.ui.unit.Density
