package reels

import app.ui4.ColorProvider
import editor.ItemState

/**
 * Effect emitted for a color picker event.
 *
 * @property state State of the item, if any.
 * @property event The color picker event.
 */
data class OnColorPickerEffect(val state: ItemState?, val event: ColorProvider) : ReelMarker
