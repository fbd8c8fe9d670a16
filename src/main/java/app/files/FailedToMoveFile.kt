/*
 * Outcome returned when moving a file fails with a non-fatal throwable.
 */
package app.files

data class FailedToMoveFile(val throwable: Throwable) : Outcome
