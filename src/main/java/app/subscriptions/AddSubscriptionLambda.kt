/*
 * Sends a store purchase's token to the backend for one product once a connection is available;
 * success comes back as the result, while any failure is logged by kind and thrown.
 */
package app.subscriptions

import app.connection.awaitConnection
import app.functional.Left
import app.functional.Result
import app.functional.Right
import app.logging.Logger2
import app.subscriptions.RequestException
import app.request.AddSubscriptionRequest
import com.android.billingclient.api.Purchase

private class AddSubscriptionLambda(
  private val subscriptionsRepository: SubscriptionsRepository,
  private val productId: String,
  private val purchase: Purchase,
) {
  operator suspend fun invoke(): Result<Unit, RequestException> {
    subscriptionsRepository.connectionManager.awaitConnection()
    val result = subscriptionsRepository.subscriptionClient.postSubscription(
      productId = productId,
      request = AddSubscriptionRequest(purchaseToken = purchase.purchaseToken),
    )
    // A Right maps to null, so only a Left error goes on to logging.
    val error = when (result) {
      is Right -> null
      is Left -> result.value
    }
    if (error == null) return result

    // Backend errors log as warnings with the error text; the other kinds log as errors with their
    // cause.
    when (error) {
      is RequestException.LiftBackendError -> Logger2.w(
        message = "Failed to add subscription: $error",
        tag = "SubscriptionsRepository",
      )

      is RequestException.UnexpectedError -> Logger2.e(
        t = error.cause,
        message = "Failed to add subscription",
        tag = "SubscriptionsRepository",
      )

      is RequestException.NetworkError -> Logger2.e(
        t = error.cause,
        message = "Failed to add subscription",
        tag = "SubscriptionsRepository",
      )

      is RequestException.ResponseError -> Logger2.e(
        t = error.cause,
        message = "Failed to add subscription",
        tag = "SubscriptionsRepository",
      )
    }

    // The error leaves as a thrown FailureException, not as a Left.
    throw FailureException(error)
  }
}
