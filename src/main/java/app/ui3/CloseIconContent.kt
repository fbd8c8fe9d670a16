/*
 * Draws the close icon from R.drawable.ic_close, labelled "Close" and tinted with
 * ColorScheme.contentColor, unless the low two bits of changed equal 2 and the composer is
 * skipping.
 */
package app.ui3

import app.compose3.ColorScheme
import com.landetia.android.app.R

object CloseIconContent : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val n = composer as T.n_2
        // Skips the icon when the group can be skipped.
        if (((changed as Number).toInt() and 3) == 2 && (n as T.r_2).skipping) {
            (n as T.r_2).skipToGroupEnd()
        } else {
            val painter = E5.q_2.C(R.drawable.ic_close, n, 0)
            O.A0_2.a(painter, "Close", null, ColorScheme.contentColor, n, 48, 4)
        }
        return Unit
    }
}
