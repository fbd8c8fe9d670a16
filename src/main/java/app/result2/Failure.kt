package app.result2

/**
 * Failed result for the given path.
 */
data class Failure(val path: String) : ReadResult
