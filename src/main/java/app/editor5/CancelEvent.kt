package app.editor5

/** The delete button of the selected layer's overlay (its Border's onDelete): the layer leaves the story. */
data object CancelEvent : EditorEvent
