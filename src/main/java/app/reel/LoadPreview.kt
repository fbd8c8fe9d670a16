/*
 * An effect that carries the reel whose preview fetchPreviewCoroutine fetches.
 */
package app.reel

import app.reel.model.Reel

data class LoadPreview(val reel: Reel) : ReelEffect
