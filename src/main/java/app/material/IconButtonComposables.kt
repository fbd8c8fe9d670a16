// Material's Icon under the names that the compiled-form code calls (the remove-background intro's back button,
// the reel export's done check).
package app.material

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import compat.compose

object IconButtonComposables {
    /** Icon(painter, contentDescription, modifier, tint); a null modifier is the default one. */
    @JvmStatic
    fun iconButton(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        composer.compose { Icon(painter, contentDescription, modifier ?: Modifier, Color(tint.toULong())) }
    }

    /** Icon(imageVector, contentDescription, modifier, tint): the reel export's done check (ActionButtons kind 0). */
    @JvmStatic
    fun ActionVectorIcon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, defaults: Int) {
        composer.compose { Icon(imageVector, contentDescription, modifier ?: Modifier, tint) }
    }
}
