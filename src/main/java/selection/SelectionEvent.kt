package selection

/** A change of the editor's selection, sent in a [ChangeSelectionEvent]: a layer selected ([SelectEvent]). */
interface SelectionEvent
