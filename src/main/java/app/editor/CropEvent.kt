/*
 * Event wrapping a SelectedCrop; toString prints it under the shorter name Crop.
 */
package app.editor

import selection2.SelectedCrop

data class CropEvent(val cropEvent: SelectedCrop) : CollectFloatContinuationB {
    override fun toString(): String = "Crop(cropEvent=$cropEvent)"
}
