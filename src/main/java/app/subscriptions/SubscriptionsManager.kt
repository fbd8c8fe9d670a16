package app.subscriptions

import app.analytics.events2.Analytics
import app.billing3.BillingContinuationListener
import app.billing3.BillingManager
import app.billing3.BillingError
import app.billing3.ProductType
import app.billing3.PurchasesMessage
import arrow.core.Either
import com.android.billingclient.api.QueryPurchasesParams
import app.coroutine.flow.UserDataRepository
import app.flow4.mergeSharedFlow
import app.logging.Logger2
import app.subscriptions2.SubscriptionsManager as PaywallViewModel
import app.subscriptions2.StoryAccess
import app.subscriptions2.Subscription
import app.subscriptionstatus.isActive
import com.android.billingclient.api.Purchase
import kotlin.time.Duration.Companion.seconds
import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.update
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Acts as the source of truth for which stories the user has access to.
 *
 * - [subscriptions]: the list of active subscriptions, shared with the latest value replayed.
 */
class SubscriptionsManager(
  internal val billingRepository: BillingManager,
  val subscriptionsRepository: SubscriptionsSource,
  private val analytics: Analytics,
  internal val userRepository: UserDataRepository,
  internal val scope: CoroutineScope,
) : PaywallViewModel {
  /**
   * syncPurchases waits on this queue between its two 300 ms pauses.
   */
  val throttle = CompletionQueue(3.seconds.inWholeMilliseconds)

  // Purchase tokens added while syncing purchases.
  private val state = atomic<PersistentSet<String>>(persistentSetOf())

  // Subscriptions that work for this user, shared eagerly and starting from an empty list;
  // SubscriptionPoller filters them again once the nearest expiry or cancellation has passed.
  override val subscriptions = subscriptionsRepository.subscriptions.flatMapLatest { subs ->
    userRepository.isSignedIn.flatMapLatest { signedIn -> flow { SubscriptionPoller(this@SubscriptionsManager, signedIn, subs).invoke(this) } }
  }.mergeSharedFlow(
    scope = scope,
    started = SharingStarted.Eagerly,
    replay = 1,
    initialValue = persistentListOf(),
  )

  /**
   * Keeps only subscriptions that grant the given access, recomputed on every emission of
   * subscriptions.
   */
  private fun subscriptionsFor(access: StoryAccess) =
    subscriptions.map { subs -> subs.filter { it.grants(access) } }

  override fun observeSubscription(access: StoryAccess): Flow<Boolean> =
    subscriptionsFor(access).map { it.isNotEmpty() }

  /**
   * Reads the first value only; a null or empty list both give false.
   */
  override suspend fun hasSubscription(forStory: StoryAccess): Boolean =
    !subscriptionsFor(forStory).firstOrNull().isNullOrEmpty()

  /**
   * A failed refresh or a missing trialAllowed gives false.
   */
  override suspend fun isSubscriptionActive() =
    subscriptionsRepository.refresh().getOrNull()?.trialAllowed ?: false

  override suspend fun syncPurchases() {
    // Asks for "subs" purchases through the billing request queue and suspends until the deferred
    // completes; a failed result is handled as no purchases.
    val deferred = CompletableDeferred<Either<BillingError, List<Purchase>>>()
    billingRepository.connection.send(PurchasesMessage(ProductType.Subs, deferred))
    val purchases = deferred.await().getOrNull().orEmpty()
    for (purchase in purchases) {
      // Records the token in state before adding the subscription.
      state.update { it.add(purchase.purchaseToken) }
      Logger2.log(2, "Add purchase: $purchase", "SubscriptionsManager")
      subscriptionsRepository.add(purchase)
    }
    // syncPurchases returns after at least 600 ms plus the throttle wait.
    delay(300)
    throttle.await()
    delay(300)
  }

  /**
   * The store's purchases as they change: each whose token was not handed to the backend yet
   * (here or by [syncPurchases]) is added once.
   */
  suspend fun onSubscriptionsChanged(purchases: List<Purchase>) {
    for (purchase in purchases) {
      if (purchase.purchaseToken in state.value) continue
      state.update { it.add(purchase.purchaseToken) }
      subscriptionsRepository.add(purchase)
    }
  }

  /**
   * True once the store lists a purchased, auto-renewing subscription, false for another purchase
   * first in the list (BillingContinuationListener kind 0); a failed query or no purchase leaves
   * it waiting.
   */
  override suspend fun queryPurchases(): Boolean =
    suspendCancellableCoroutine<Any?> { continuation ->
      val params = QueryPurchasesParams.newBuilder().setProductType(ProductType.Subs).build()
      billingRepository.billingClient.queryPurchasesAsync(params, BillingContinuationListener(continuation, 0))
    } as Boolean

  /**
   * Returns an empty list when the flag is false, otherwise only the active subscriptions.
   */
  internal fun filterSubscriptions(
    hasSubscription: Boolean,
    subscriptions: ImmutableList<Subscription>,
  ): ImmutableList<Subscription> =
    if (!hasSubscription) persistentListOf() else subscriptions.filter { it.isActive() }.toImmutableList()
}
