package reels

/**
 * An item of the editor's bottom toolbar (adjust, crop, filter, border, colour, sound, trim, ...):
 * its icon, whether tapping it opens its panel, and whether the bar scrolls to it when selected.
 * Each subclass carries the state its panel edits.
 */
abstract class ToolbarItem(
    val iconRes: Int,
    val interactive: Boolean,
    val useScrollSelection: Boolean,
)
