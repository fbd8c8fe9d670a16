package app.result2

/**
 * Successful result holding the path and its resolved URI.
 */
data class Success(val path: String, val uri: String) : ReadResult
