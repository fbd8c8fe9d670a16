package common

/** Applies one update to a value and gives the updated value (the system bars' colour requests of app.ui4). */
fun <T> applyUpdate(value: T, update: (T) -> T): T = update(value)
