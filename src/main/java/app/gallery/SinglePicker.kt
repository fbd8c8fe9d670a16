/*
 * Ready state for a single pick; by default there is no close icon, it closes on select, and both
 * Unsplash and video are shown.
 */
package app.gallery

data class SinglePicker(
    override val context: PickerContext,
    override val withCloseIcon: Boolean = false,
    @JvmField val closeOnSelect: Boolean = true,
    @JvmField val showUnsplash: Boolean = true,
    @JvmField val showVideo: Boolean = true,
) : ReadyState
