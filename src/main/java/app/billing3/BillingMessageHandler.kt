/*
 * Routes each billing event the actor receives to the matching action on BillingActor and changes
 * the actor's shared state: the closed flag, the inbox, the listener lists, the purchase maps and
 * the last refresh time. When ensureConnected returns false, messages that need the client are
 * parked in actor.inbox, and ConnectedAction replays them through scope.self. Init starts a
 * repeating UpdatePurchases(false) tick, which posts one PurchasesMessage per product type.
 * Purchase results reach listeners through SendUpdate. Most branches return ActorResultIdle, while
 * query events and billing flows return their handler's result.
 */
package app.billing3

import app.dispatch2.RepeatPolicy
import app.dispatch2.ScopeHolder
import app.logging.Logger2
import app.scheduling.repeatWithPolicy
import com.android.billingclient.api.ProductDetailsResult
import kotlin.time.Duration.Companion.minutes
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

/**
 * Every branch reads and writes the actor's state, and only handleQueryEvent receives the
 * deferred.
 */
internal class BillingMessageHandler(
    private val actor: BillingActor,
    private val deferred: CompletableDeferred<Any?>,
) {
    suspend operator fun invoke(scope: ScopeHolder, message: BillingEvent): ActorResult {
        when (message) {
            is RetryWithMessage -> actor.handleRetry(scope, message)

            is QueryEvent -> return actor.handleQueryEvent(scope, message, deferred)

            is ConnectionEvent -> when (message) {
                // Sets actor.closed to true, then empties the inbox in first-in, first-out order.
                // Each message goes back into this actor's own mailbox instead of being handled
                // inline here.
                ConnectedAction -> {
                    actor.closed = true
                    // Re-send everything that was queued while the client was not connected
                    while (true) {
                        val next = actor.inbox.removeFirstOrNull() ?: break
                        scope.self.send(next)
                    }
                }

                // Only the flag changes here, and anything already queued stays in the inbox until
                // the next ConnectedAction.
                DisconnectedAction -> actor.closed = false
            }

            is PurchaseEvent -> when (message) {
                is SubscribePurchases -> {
                    actor.pendingPurchases.add(message.listener)
                    // A new subscriber at once gets the current subscription purchases as an
                    // immutable snapshot, and later lists arrive through SendUpdate.
                    message.listener(actor.subsPurchasesByToken.values.toImmutableList())
                }

                is UnsubscribePurchases -> actor.pendingPurchases.remove(message.listener)

                is SendUpdate -> when (message.type) {
                    ProductType.Inapp -> {
                        // In-app results go to the pendingConsumptions listeners, while the
                        // subscription branch below notifies pendingPurchases. Each branch
                        // snapshots the map values, so every listener sees the same list.
                        val results = actor.inappPurchasesByToken.values.toImmutableList()
                        for (listener in actor.pendingConsumptions)
                            listener(results)
                    }

                    ProductType.Subs -> {
                        val results = actor.subsPurchasesByToken.values.toImmutableList()
                        for (listener in actor.pendingPurchases)
                            listener(results)
                    }

                    else -> {}
                }
            }

            is PurchasesMessage, is ProductDetailsMessage -> {
                // Without a connection the message is queued as it is, deferred included, and its
                // deferred is not completed here. When connected, a PurchasesMessage also passes a
                // lambda that posts SendUpdate for its type. A ProductDetailsMessage casts the
                // result to ProductDetailsResult and turns a null details list into an empty one.
                if (!actor.ensureConnected()) {
                    actor.inbox.addLast(message)
                } else when (message) {
                    is PurchasesMessage -> actor.runAndComplete(
                        scope,
                        message.deferred,
                        { it.billingResult },
                        { it.purchasesList },
                        { scope.self.send(SendUpdate(message.type)) },
                        { actor.queryPurchases(message.type) },
                    )

                    is ProductDetailsMessage -> actor.runAndComplete(
                        scope,
                        message.deferred,
                        { (it as ProductDetailsResult).billingResult },
                        { (it as ProductDetailsResult).productDetailsList.orEmpty() },
                        { it },
                        ProductDetailsFetcher(message, actor),
                    )
                }
            }

            is UpdatePurchases -> {
                // Example: with force false, a request 45 seconds after the last refresh is
                // skipped, and so is one exactly a minute after, because the check is <=. A
                // request 90 seconds after posts both queries.
                val now = Clock.System.now()
                // only refresh purchases if more than one minute passed, unless forced
                if (!message.force && now - actor.lastPurchasesRefresh <= 1.minutes) {
                    Logger2.debug("BillingActor") { "Purchases were refreshed less than a minute ago, skipping" }
                    return ActorResultIdle
                }
                Logger2.debug("BillingActor") {
                    "Refreshing purchases (force=${message.force}, last=${actor.lastPurchasesRefresh}, now=$now)"
                }
                // Both queries travel through the mailbox, so they pass the same connection check
                // and queue as external requests. Their new deferreds are not awaited here.
                scope.self.send(PurchasesMessage(ProductType.Subs))
                scope.self.send(PurchasesMessage(ProductType.Inapp))
                // The timestamp is set when the queries are posted, not when they finish, so
                // another request within the next minute is skipped even while these are still
                // queued.
                actor.lastPurchasesRefresh = now
            }

            is Init -> {
                actor.client = message.client
                actor.connection = message.connection
                // Every tick sends a non-forced update, so a tick that lands within a minute of
                // the last refresh is dropped by the UpdatePurchases branch.
                val retryStrategy = RepeatPolicy(Int.MAX_VALUE, 5.minutes)
                scope.repeatWithPolicy(
                    retryStrategy,
                    { true },
                    { it.self.send(UpdatePurchases(false)) },
                )
            }

            is BillingFlow -> {
                // If the activity is finishing, the flow is dropped and ActorResultIdle is
                // returned. Otherwise the launch runs on uiDispatcher and its result becomes this
                // call's result.
                if (!actor.ensureConnected()) {
                    actor.inbox.addLast(message)
                } else if (!message.activity.isFinishing) {
                    return withContext(actor.uiDispatcher) {
                        actor.launchBillingFlow(message)
                    }
                }
            }
        }
        return ActorResultIdle
    }
}
