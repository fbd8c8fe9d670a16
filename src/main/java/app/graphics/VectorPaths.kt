package app.graphics

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.vector.PathParser
import app.datatypes.VectorPath

/**
 * The shape's outline (its SVG path data) as an android Path stretched over [width] x [height], inset by half the
 * [stroke] so that a border drawn on it stays inside.
 */
fun VectorPath.toPath(width: Float, height: Float, stroke: Float): Path {
    val path = PathParser().parsePathString(pathData).toPath().asAndroidPath()
    val bounds = RectF()
    path.computeBounds(bounds, true)
    val inset = stroke / 2
    val target = RectF(inset, inset, width - inset, height - inset)
    path.transform(Matrix().apply { setRectToRect(bounds, target, Matrix.ScaleToFit.FILL) })
    return path
}
