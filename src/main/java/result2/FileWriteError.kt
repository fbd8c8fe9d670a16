/*
 * Carries the throwable from a failed file write.
 */
package result2

data class FileWriteError(val throwable: Throwable)
