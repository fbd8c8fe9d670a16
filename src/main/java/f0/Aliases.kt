// Compose UI's Modifier and Alignment under the short names that the compiled-form code gives them.
package f0

typealias p_2 = androidx.compose.ui.Modifier
typealias c_2 = androidx.compose.ui.Alignment
typealias g_2 = androidx.compose.ui.Alignment
typealias e_2 = androidx.compose.ui.Alignment.Horizontal
typealias f_2 = androidx.compose.ui.Alignment.Vertical
