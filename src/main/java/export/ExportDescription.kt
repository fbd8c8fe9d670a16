/*
 * Bundles what an export run is given: the world builder, a readiness deferred, output resolution,
 * audio tracks and an optional shared EGL context.
 */
package export

import android.opengl.EGLContext
import app.core.WorldBuilder
import app.datatypes.Resolution
import kotlinx.coroutines.CompletableDeferred

data class ExportDescription(
    val app: WorldBuilder,
    val readySignal: CompletableDeferred<*>,
    val outputResolution: Resolution,
    val audioTracks: List<AudioTrackDescription>,
    val sharedContext: EGLContext?
)
