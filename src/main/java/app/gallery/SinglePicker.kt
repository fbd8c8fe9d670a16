package app.gallery

/**
 * By default there is no close icon, and it closes on select.
 */
data class SinglePicker(
    override val context: PickerContext,
    override val withCloseIcon: Boolean = false,
    val closeOnSelect: Boolean = true,
    val showUnsplash: Boolean = true,
    val showVideo: Boolean = true,
) : ReadyState
