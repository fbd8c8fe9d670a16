package app.callback

/** Which gesture an active two-finger transform keeps out once it has told scaling from turning. */
enum class LockMode { PreventScale, PreventRotate }
