package components

/** A component type's key, as Camera names it. */
typealias Config = app.markers.GenericComponent
