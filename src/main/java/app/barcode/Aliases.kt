// constraintlayout-compose's Visibility values under the short names that the compiled-form code gives them.
package app.barcode

import androidx.constraintlayout.compose.Visibility

object Z_2 {
    @JvmField val b: Visibility = Visibility.Visible
    @JvmField val c: Visibility = Visibility.Invisible
    @JvmField val d: Visibility = Visibility.Gone
}
