/*
 * Picker type that holds a MediaEventHandler as its onResult.
 */
package app.editor5

data class Sticker(
    val onResult: MediaEventHandler
) : PickerType
