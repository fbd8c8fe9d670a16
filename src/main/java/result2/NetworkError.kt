/*
 * Carries the throwable behind a network failure.
 */
package result2

data class NetworkError(val throwable: Throwable)
