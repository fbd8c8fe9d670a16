// Compose's clickable modifier and dimension resources under the short names that the compiled-form code calls.
package G5

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

object c_2 {
    /** clickable(enabled, onClick) */
    @JvmStatic fun o0(modifier: Modifier, enabled: Boolean, onClick: () -> Unit) = modifier.clickable(enabled = enabled, onClick = onClick)

    /** dimensionResource(id) in dp */
    @JvmStatic fun K(id: Int, composer: Composer): Float = compat.ComposeUtils.dimensionResource(id, composer)
}
