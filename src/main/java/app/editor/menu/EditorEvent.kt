package app.editor.menu

/**
 * An event of the editor's value slider (the opacity panel, ui.DecodeOptions kind 4):
 * [ValueChanged] while it moves, [ValueSelected] when it is let go.
 */
sealed interface EditorEvent

/** The slider's value while it is still moving. */
data class ValueChanged(val value: Float) : EditorEvent

/** The slider's value once it is let go. */
data class ValueSelected(val value: Float) : EditorEvent
