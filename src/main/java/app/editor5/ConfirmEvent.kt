package app.editor5

/** The replace button of the selected layer's overlay (its Border's onReplace): a pick takes the place of the layer's photo or video. */
data object ConfirmEvent : EditorEvent
