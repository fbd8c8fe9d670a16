/*
 * Publishes the size mode: a given IntSize such as 640 by 480 becomes SizeMode.Fixed(640, 480),
 * and a null size becomes SizeMode.Fill.
 */
package app.glrender

import androidx.compose.ui.unit.IntSize
import app.render4.RenderState
import app.render4.SizeMode
import kotlinx.coroutines.CoroutineScope

internal class SurfaceSizeSync(private val state: RenderState, private val size: IntSize?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.sizeModeState.value = size?.let { s: IntSize ->
            SizeMode.Fixed(s.width, s.height)
        } ?: SizeMode.Fill
    }
}
