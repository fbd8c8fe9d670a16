package app.ui4

/** Ignores its argument and always yields null. */
val NoOpCallback: (Any) -> Any? = { null }
