package app.selection

import selection.SelectionEvent

/** The selection change that clears the selection (sent as a ChangeSelectionEvent by the editors' clear effects). */
object ClearSelection : SelectionEvent
