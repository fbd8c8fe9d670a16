package app.editor5

import java.util.UUID

/** The layer of [id] was selected on the canvas (LayerEventCollector). */
data class SelectMediaEvent(val id: UUID) : EditorEvent
