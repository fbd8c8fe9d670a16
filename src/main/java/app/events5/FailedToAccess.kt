package app.events5

/**
 * Access failed
 *
 * @property cause the cause of the failure
 */
data class FailedToAccess(val cause: Throwable)
