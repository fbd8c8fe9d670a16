package app.editor5

/**
 * File picker request.
 *
 * @property context Picker launch context.
 * @property onResult Handles picker result.
 */
data class MediaAction(
    val context: PickerContext,
    val onResult: (Any?) -> Unit,
) : PickerRequest {
    /**
     * Overrides the data-class default; the label is Media, not MediaAction.
     */
    override fun toString(): String = "Media(context=$context, onResult=$onResult)"
}
