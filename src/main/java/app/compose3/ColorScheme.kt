// The colours the compiled-form screens read by name, as packed Longs (m0.u_2's form).
package app.compose3

import androidx.compose.ui.graphics.Color
import app.theme.SuccessColor
import app.theme.textPrimary

object ColorScheme {
    /** Icons and text on the light screens (the remove-background intro's bar and back button). */
    @JvmField val contentColor: Long = Color.textPrimary.value.toLong()

    /** The export screen's success message (ExportSuccessSnackbar). */
    @JvmField val SUCCESS: Long = SuccessColor
}
