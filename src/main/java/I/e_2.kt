// Foundation's RoundedCornerShape under the short name that the compiled-form code calls (dp as numbers).
package I

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    @JvmStatic fun a(size: Number) = RoundedCornerShape(size.toFloat().dp)

    /** RoundedCornerShape(topStart, topEnd, bottomEnd); a set bit of mask (1 topStart, 2 topEnd, 4 bottomEnd) leaves it at 0. */
    @JvmStatic fun b(topStart: Float, topEnd: Float, bottomEnd: Float, mask: Int) = RoundedCornerShape(
        if (mask and 1 != 0) 0.dp else topStart.dp,
        if (mask and 2 != 0) 0.dp else topEnd.dp,
        if (mask and 4 != 0) 0.dp else bottomEnd.dp,
        0.dp,
    )
}
