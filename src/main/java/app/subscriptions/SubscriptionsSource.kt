package app.subscriptions

import app.network.response.TrialAllowed
import app.subscriptions2.AccessType
import app.subscriptions2.Subscription
import arrow.core.Either
import com.android.billingclient.api.Purchase
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow

/**
 * The user's subscriptions as the backend keeps them (SubscriptionsRepository, binding 48):
 * the latest list, a store purchase handed to the backend, and the backend's trial check.
 */
interface SubscriptionsSource {
  val subscriptions: Flow<ImmutableList<Subscription>>

  suspend fun add(purchase: Purchase)

  suspend fun refresh(): Either<*, TrialAllowed>
}

/** Whether this subscription unlocks [access] (its product's access list). */
fun Subscription.grants(access: AccessType): Boolean = access in accessList
