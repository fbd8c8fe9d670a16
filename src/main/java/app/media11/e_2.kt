// Compose's DrawScope.drawPath in colour as the compiled-form code calls it (x0); the mask (60) leaves alpha, style,
// colour filter and blend mode at their defaults.
package app.media11

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

@Suppress("UNUSED_PARAMETER")
fun DrawScope.Companion.x0(scope: DrawScope, path: Path, color: Long, style: DrawStyle?, mask: Int) =
    scope.drawPath(path, Color(color.toULong()))
