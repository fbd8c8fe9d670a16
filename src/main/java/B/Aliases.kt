// Foundation layout types under the short names that the compiled-form code gives them.
package B

typealias E_2 = androidx.compose.ui.layout.MeasurePolicy
typealias m0_2 = androidx.compose.ui.layout.MeasurePolicy
typealias e_2 = androidx.compose.foundation.layout.Arrangement.Horizontal
typealias f_2 = androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical
