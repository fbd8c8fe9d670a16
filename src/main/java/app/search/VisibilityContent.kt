/*
 * Supplies two shared composable content callbacks chosen by kind: kind 0 draws a fade with a
 * fixed colour, and any other kind builds a full-size layout node from the default colour at 0.3
 * alpha and a default brush.
 */
package app.search

import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.color.withAlpha
import app.compose.BuildLayoutNode
import functions.Callback
import graphics.ColorUtils
import graphics.ColorValue
import runtime.Composer2
import visibility.FadeScope
import widgets.FadeAnimations

// A lambda function in a class
internal class VisibilityContent(private val kind: Int) : Callback {
    override operator fun invoke(p1: Any, p2: Any, p3: Any) = when (kind) {
        0 -> {
            p1 as FadeScope
            val composer: Composer2 = p2 as Composer2
            (p3 as Number).toInt()
            FadeAnimations.fade(null, ColorUtils.fromArgb(4281902479L), 0.0f, 0L, 0, composer, 48, 29)
            Unit
        }

        else -> {
            p1 as FadeScope
            val n: Composer2 = p2 as Composer2
            (p3 as Number).toInt()
            val indicatorBrush = a_2.b(
                Modifier.fillMaxSize(), withAlpha(0.3f, ColorValue.defaultColor), ColorUtils.defaultBrush
            )

            BuildLayoutNode(n, indicatorBrush)
            Unit
        }
    }

    companion object {
        /**
         * Shared instances, so callers reuse one callback per kind instead of allocating a new
         * one.
         */
        val animatedVisibility = VisibilityContent(0)

        val fadeVisibility = VisibilityContent(1)
    }
}
