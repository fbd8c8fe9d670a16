package app.ui4

/**
 * A button's colours (Compose colours packed as Long), as PrimaryShimmerColors and SecondaryShimmerColors
 * give them: [contentColor] is its container, [surfaceColor] its text, [enabledContentColor] and
 * [disabledAlphaColor] the two when it is disabled.
 */
interface ColorPalette2 {
    fun surfaceColor(): Long
    fun disabledAlphaColor(): Long
    fun enabledContentColor(): Long
    fun contentColor(): Long
}
