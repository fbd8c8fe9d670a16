package app.draw

/**
 * Describes the border settings for the side controls layout.
 */
data class Border(
    /**
     * Flag indicating whether side dragging is enabled.
     */
    val sideDragEnabled: Boolean = false,
    /**
     * Callback invoked when a replacement occurs.
     */
    val onReplace: ((Any?) -> Unit)? = null,
    /**
     * Callback invoked when a deletion occurs.
     */
    val onDelete: ((Any?) -> Unit)?,
    /**
     * Callback invoked when side shift values change.
     */
    val onShiftChanged: ((Float, Float) -> Unit)?
) : OverlayModel
