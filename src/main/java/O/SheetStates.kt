// Material 3's bottom sheet state under the short name that the compiled-form code gives it (its value
// change lambda casts to material3's SheetValue): made from a density and a value-change check; b() hides
// the sheet, d() shows it.
package O

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.ui.unit.Density

typealias a1_2 = SheetState

fun a1_2(density: Density, confirmValueChange: (Any?) -> Any?): a1_2 =
    SheetState(false, density, SheetValue.Hidden, { confirmValueChange(it) as Boolean }, false)

suspend fun a1_2.b() = hide()

suspend fun a1_2.d() = show()
