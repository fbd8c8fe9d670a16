// Compose UI's Modifier under the short name that the compiled-form code gives it.
package f0

typealias p_2 = androidx.compose.ui.Modifier
