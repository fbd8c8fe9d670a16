/*
 * Action carrying a loaded reel with its template, the original reel or null, the graphics
 * context, the controller and the video controls state.
 */
package reels

import app.commands.ReelsMakerController
import app.glrender.GraphicsContext
import app.reel.model.Reel
import app.reel.model.ReelTemplate

internal data class ReelLoaded(
    val reel: Reel,
    val template: ReelTemplate,
    val originalReel: Reel?,
    val graphicsContext: GraphicsContext,
    val app: ReelsMakerController,
    val videoControls: VideoControlsState
) : Action
