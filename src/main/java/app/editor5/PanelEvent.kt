/*
 * Editor event wrapping a CollectFloatContinuationB value; it has no behaviour of its own.
 */
package app.editor5

import app.editor.CollectFloatContinuationB

data class PanelEvent(val event: CollectFloatContinuationB) : EditorEvent
