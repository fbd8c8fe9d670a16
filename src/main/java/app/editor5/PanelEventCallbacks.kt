package app.editor5

/** A request whose panel answers with panel events: ForwardEvent (kind 0) hands each to [onEvent]. */
interface PanelEventCallbacks : PickerType {
    fun onEvent(event: PanelEvent)
}
