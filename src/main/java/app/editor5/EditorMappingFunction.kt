package app.editor5

import android.graphics.Path
import app.media13.VideoClip
import app.range.TimeClosedRange
import app.utils.UriUtils
import app.datatypes.VectorPath
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import ui.draw.*
import app.media11.*
import sticker.tintColor

/**
 * Several one-argument lambdas sharing one class: [projectionY] selects the
 * body and [lineSturdy] is the value that body captured.
 */
internal class EditorMappingFunction(
    private val lineSturdy: Any?,
    private val projectionY: Int,
) : (Any?) -> Any? {
    override fun invoke(drawScope: Any?): Any? {
        return when (projectionY) {
                // Selector 0: returns a copy of the clip with trim replaced by the captured range,
                // which may be null.
                0 -> (drawScope as VideoClip).copy(
                    trim = lineSturdy as TimeClosedRange?,
                )

                3 -> {
                    // Selector 3: builds the path at the cache scope's size, then hands drawing to
                    // selector 4 with that shape.
                    val cacheScope = drawScope as CacheDrawScope
                    val width = cacheScope.e.c().width
                    val height = cacheScope.e.c().height
                    val path: Path = UriUtils.buildPath(lineSturdy as VectorPath, width, height, 0.0f)
                    val shape = AndroidPath(path)
                    // The shape is built once here and captured by the selector 4 instance.
                    cacheScope.b(EditorMappingFunction(shape, 4))
                }

                else -> {
                    // Any selector other than 0 to 3 expects a DrawScope scope and an AndroidPath shape.
                    DrawScope.x0(drawScope as DrawScope, lineSturdy as AndroidPath, tintColor, null, 60)
                    Unit
                }
            }
    }
}
