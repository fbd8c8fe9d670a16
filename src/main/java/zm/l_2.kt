// Material's icon vector under the short name that the compiled-form code calls.
package zm

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

object l_2 {
    /** Icons.Filled.Close (the preview's "Back" button and the close button draw it). */
    @JvmStatic
    fun B(): ImageVector = Icons.Filled.Close
}
