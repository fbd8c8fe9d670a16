/*
 * Draws one of two small overlays inside an animated-visibility scope, chosen by the kind fixed at
 * construction: kind 0 shows the label_new drawable as a 38 by 20 dp image aligned to the center,
 * and every other kind shows ComposeUtils.badge aligned to the center end with 8 dp padding.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.core.ComposeUtils
import com.landetia.android.app.R
import compat.compose
import compat.composeValue

class FadeVisibilityContent(
    private val kind: Int,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // The painter is obtained through composer.composeValue, and the image is given a
                // null content description.
                val painter = composer.composeValue { painterResource(R.drawable.label_new) }
                val modifier = Modifier.size(38.dp, 20.dp)
                val alignment = Alignment.Center
                composer.compose { Image(painter, null, b_2.a.align(modifier, alignment)) }
            }
            else -> {
                val modifier = Modifier
                val alignment = Alignment.CenterEnd
                // The padding is chained after the alignment, so the 8 dp inset applies to the
                // badge once it is placed at the center end.
                ComposeUtils.badge(b_2.a.align(modifier, alignment).padding(8.dp), composer, 0)
            }
        }
    }
}
