/*
 * Auth event for an unexpected failure, printed as Error(throwable=…).
 */
package app.facebook.auth

data class ErrorState(val throwable: Throwable) : AuthEvent {
    override fun toString(): String = "Error(throwable=$throwable)"
}
