/*
 * Fills a BoxScope with one of two things chosen by kind. Kinds 0 and 1 both draw an inset white
 * rounded border, and any other kind pins the small label image to the top-end corner. The
 * companion holds shared instances for kinds 0 and 1.
 */
package app.ui4

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.landetia.android.app.R

/** Content shown inside a fade visibility: a bordered frame or the "new" label. */
class VisibilityContent(private val kind: Int) {
    /**
     * The extension receiver gives the image access to BoxScope's align.
     */
    @Composable
    fun BoxScope.render() {
        when (kind) {
            // The frame is inset 3 dp, then outlined by a 2 dp white border with 6 dp corners.
            0 -> Box(
                Modifier.fillMaxSize().padding(3.dp).border(2.dp, Color.White, RoundedCornerShape(6.dp))
            )
            1 -> Box(
                Modifier.fillMaxSize().padding(3.dp).border(2.dp, Color.White, RoundedCornerShape(6.dp))
            )
            else -> Image(
                painter = painterResource(R.drawable.label_new_small),
                contentDescription = null,
                modifier = Modifier.size(30.dp, 16.dp).align(Alignment.TopEnd)
            )
        }
    }

    companion object {
        /**
         * Shared instances for kinds 0 and 1, so callers need not build new ones.
         */
        val ContentVariantA = VisibilityContent(0)
        val ContentVariantB = VisibilityContent(1)
    }
}
