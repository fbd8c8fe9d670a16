/*
 * Wraps any throwable as one ImageDownloadError case.
 */
package result2

data class Exception(val throwable: Throwable) : ImageDownloadError
