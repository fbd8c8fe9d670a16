// Foundation's Arrangement under the short name that the compiled-form code reads.
package B

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object n_2 {
    @JvmField val b: Arrangement.Vertical = Arrangement.Top

    /** spacedBy(space) */
    @JvmStatic fun g(space: Number): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.toFloat().dp)
}
