/*
 * Event wrapping the LayerResult of background removal; toString prints it as
 * RemoveBackground(...).
 */
package app.editor

import app.ui.progress.LayerResult

data class RemoveBackgroundEvent(val removeBackgroundEvent: LayerResult) : CollectFloatContinuationB {
    override fun toString(): String = "RemoveBackground(removeBackgroundEvent=$removeBackgroundEvent)"
}
