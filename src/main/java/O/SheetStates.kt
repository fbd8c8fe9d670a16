// Material 3's bottom sheet state as the compiled-form code makes it (its value change lambda casts to
// material3's SheetValue): made from a density and a value-change check.
package O

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.ui.unit.Density

fun a1_2(density: Density, confirmValueChange: (Any?) -> Any?): SheetState =
    SheetState(false, density, SheetValue.Hidden, { confirmValueChange(it) as Boolean }, false)
