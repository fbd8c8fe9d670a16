package callback

/** A screen's reducer as its view model hands it on: (UpdateBuilder, state, event) to Updated. */
typealias Callback = (Any?, Any?, Any?) -> Any?
