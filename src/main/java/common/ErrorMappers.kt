package common

import app.network.error.LiftBackendError
import app.network.error.NetworkError
import app.network.error.RemoteError
import app.network.error.ResponseError
import app.network.error.UnexpectedError
import app.reel.repository.NetworkErrorState
import app.reel.repository.NoConnectionError
import app.reel.repository.SubscriptionError

object ErrorMappers {
    /** A request that never got an answer is no connection; any other failure keeps its code. */
    fun toSubscriptionError(error: RemoteError): SubscriptionError = when (error) {
        is NetworkError -> NoConnectionError
        is LiftBackendError -> NetworkErrorState(error.code)
        is ResponseError -> NetworkErrorState(error.code)
        is UnexpectedError -> NetworkErrorState(null)
    }
}
