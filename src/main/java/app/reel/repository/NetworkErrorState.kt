/*
 * SubscriptionError that holds an error code, which may be null.
 */
package app.reel.repository

data class NetworkErrorState(
    val errorCode: Int?,
) : SubscriptionError {
    override fun toString(): String = "NetworkError(errorCode=$errorCode)"
}
