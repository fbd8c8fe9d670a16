package app.panels

/** A panel's event: the editor's PanelEvent (a menu event sent as an EditorEvent). */
typealias PanelEvent = app.editor5.PanelEvent
