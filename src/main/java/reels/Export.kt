/*
 * Pairs a reel with its template as one ReelMarker.
 */
package reels

import app.reel.model.Reel
import app.reel.model.ReelTemplate

data class Export(
    val reel: Reel,
    val template: ReelTemplate,
) : ReelMarker
