package app.subscriptions

import app.network.response.TrialAllowed
import app.subscriptions2.AccessType
import app.subscriptions2.Subscription
import app.subscriptions2.Subscriptions
import arrow.core.Either
import com.android.billingclient.api.Purchase
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow

/**
 * The user's subscriptions as the backend keeps them (SubscriptionsRepository, binding 48):
 * the latest list, a store purchase handed to the backend, the backend's trial check and a sync.
 */
interface SubscriptionsSource {
  val subscriptions: Flow<ImmutableList<Subscription>>

  suspend fun add(purchase: Purchase)

  suspend fun refresh(): Either<*, TrialAllowed>

  /** The backend's subscriptions of this device and user, fetched and kept. */
  suspend fun sync(): Either<RequestError, Subscriptions>
}

/** Whether this subscription unlocks [access] (its product's access list). */
fun Subscription.grants(access: AccessType): Boolean = access in accessList
