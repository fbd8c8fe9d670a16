package app.editor5

/** No layer is selected any more (LayerEventCollector). */
object ClearSelectionEvent : EditorEvent
