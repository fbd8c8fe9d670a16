/*
 * Ready state for picking several media into duration slots; every instance has a close icon and
 * the ReelsMakerInitial context.
 */
package app.gallery

data class MultiPicker(
    val slots: DurationList,
) : ReadyState {
    override val withCloseIcon: Boolean = true
    override val context: PickerContext = PickerContext.ReelsMakerInitial

    /**
     * Only slots varies between instances, so equal slots give equal hashes.
     */
    override fun hashCode(): Int =
        (slots.hashCode() * 31 + context.hashCode()) * 31 + withCloseIcon.hashCode()

    override fun toString(): String =
        "MultiPicker(slots=$slots, context=$context, withCloseIcon=$withCloseIcon)"
}
