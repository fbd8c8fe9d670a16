package app.gallery

/**
 * A picker event that opens the picker (SinglePicker, MultiPicker): where it was opened from and
 * whether it shows a close icon. The Kotlin form of ReadyState.java, whose getters the Kotlin
 * pickers cannot override with properties.
 */
interface ReadyState : PickerEvent {
    val context: PickerContext
    val withCloseIcon: Boolean
}
