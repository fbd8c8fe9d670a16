package app.billing3

import app.dispatch2.DelayedSend
import app.dispatch2.RetryMessage
import app.dispatch2.RepeatPolicy
import app.dispatch2.ScopeHolder
import app.logging.Logger2
import app.messaging.Connection
import app.network.SubscriptionListener
import arrow.core.Either
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult as BillingOutcome
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.seconds

/** The client is connected; the queries that waited are sent again. */
object ConnectedAction : ConnectionEvent

/** The client lost (or never got) its connection; queries wait until the next connect. */
object DisconnectedAction : ConnectionEvent

/** What a handled message leaves: the same handler ([ActorResultIdle]) or another ([Updated]). */
interface ActorResult

object ActorResultIdle : ActorResult

/** A store answer other than OK (Play Billing's response code). */
data class BillingError(val status: BillingStatus) {
  constructor(code: Int) : this(BillingStatus(code))
}

/** The outcomes of a billing flow besides [Purchased] (and a [BillingError]). */
object PurchaseIdle

object PurchaseFinished

object PurchasePending

/**
 * The billing state that BillingManager's messages run against, one message at a time (the
 * ChannelRunner's consumer): the client and its connection, the queries waiting for a connection,
 * the purchases known by token and who listens to them. [handler] is the current
 * BillingMessageHandler; while a billing flow runs it is the one that holds the flow's deferred.
 */
internal class BillingActor(val uiDispatcher: CoroutineDispatcher) {
  lateinit var client: BillingClient
  lateinit var connection: Connection

  /** True while the client is connected (ConnectedAction sets it, DisconnectedAction clears it). */
  var closed = false
  val inbox = ArrayDeque<BillingEvent>()
  val pendingPurchases = mutableListOf<SubscriptionListener>()
  val pendingConsumptions = mutableListOf<SubscriptionListener>()
  val subsPurchasesByToken = LinkedHashMap<String, Purchase>()
  val inappPurchasesByToken = LinkedHashMap<String, Purchase>()
  var lastPurchasesRefresh: Instant = Instant.DISTANT_PAST
  private var handler = BillingMessageHandler(this, CompletableDeferred())

  suspend fun processRequest(scope: ScopeHolder, event: BillingEvent) {
    val result = handler(scope, event)
    if (result is Updated) handler = result.receiver
  }

  /** Starts connecting when the client is disconnected; answers whether it is connected now. */
  fun ensureConnected(): Boolean {
    if (!closed && client.connectionState == BillingClient.ConnectionState.DISCONNECTED) {
      client.startConnection(connection)
    }
    return closed
  }

  /**
   * Runs [query]; an OK answer hands its value to [onSuccess] and completes [deferred] with it,
   * any other answer completes it with the store's code.
   */
  suspend fun <R, V> runAndComplete(
    scope: ScopeHolder,
    deferred: CompletableDeferred<Either<BillingError, V>>,
    resultOf: (R) -> BillingOutcome,
    valueOf: (R) -> V,
    onSuccess: (V) -> Any?,
    query: suspend () -> R,
  ) {
    val answer = query()
    val code = resultOf(answer).responseCode
    if (code == BillingClient.BillingResponseCode.OK) {
      val value = valueOf(answer)
      onSuccess(value)
      deferred.complete(Either.Right(value))
    } else {
      Logger2.debug("BillingActor") { "Query failed: ${resultOf(answer).debugMessage} ($code)" }
      deferred.complete(Either.Left(BillingError(code)))
    }
  }

  /** The store's purchases of [type]; an OK answer replaces the ones known for that type. */
  suspend fun queryPurchases(type: String): PurchasesResult {
    val result = ProductDetailsQueryLambda(PurchasesMessage(type), this)()
    if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      val byToken = if (type == ProductType.Inapp) inappPurchasesByToken else subsPurchasesByToken
      byToken.clear()
      result.purchasesList.forEach { byToken[it.purchaseToken] = it }
    }
    return result
  }

  fun launchBillingFlow(message: BillingFlow): ActorResult = BillingFlowLauncher(message, this).launch()

  /**
   * A purchase update from the store: completes the flow's [deferred] with its outcome, keeps the
   * purchases and tells their listeners; the next messages go to a fresh handler.
   */
  fun handleQueryEvent(scope: ScopeHolder, message: QueryEvent, deferred: CompletableDeferred<Any?>): ActorResult {
    val outcome: Either<BillingError, Any> = when (message) {
      is FullUpdate -> {
        message.purchases.forEach { subsPurchasesByToken[it.purchaseToken] = it }
        scope.self.send(SendUpdate(ProductType.Subs))
        acknowledgeNew(scope, message.purchases)
        val purchased = message.purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        when {
          purchased != null -> Either.Right(Purchased(purchased))
          message.purchases.any { it.purchaseState == Purchase.PurchaseState.PENDING } -> Either.Right(PurchasePending)
          else -> Either.Right(PurchaseFinished)
        }
      }
      is CancelledByUser -> Either.Left(BillingError(BillingClient.BillingResponseCode.USER_CANCELED))
      is ItemAlreadyOwned -> {
        scope.self.send(UpdatePurchases(true))
        Either.Left(BillingError(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED))
      }
      is Unknown -> Either.Left(BillingError(message.result.responseCode))
      else -> Either.Right(PurchaseIdle)
    }
    deferred.complete(outcome)
    return Updated(BillingMessageHandler(this, CompletableDeferred()))
  }

  /**
   * Runs a retried step: its result goes to onSuccess (with the sink and the message); a failure
   * is tried again, after the strategy's interval, as the same message with one try less, and goes
   * to onFailure once no try is left.
   */
  suspend fun handleRetry(scope: ScopeHolder, message: RetryWithMessage) {
    val retry = message.retryMessage
    val value = try {
      retry.task(scope.self)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      Logger2.debug("BillingActor") { retry.backoffMessage(e) }
      val policy = retry.strategy
      if (policy.times <= 0) {
        retry.onFailure(scope.self, message, e)
      } else {
        val next = RetryWithMessage(retry.copy(strategy = policy.copy(times = policy.times - 1)))
        scope.scope.launch { DelayedSend(policy.interval.inWholeMilliseconds, scope.self, next)(this) }
      }
      return
    }
    retry.onSuccess(scope.self, message, value)
  }

  /**
   * What a store answer asks of the step that got it: nothing when it is OK; a retry after a pause
   * for a passing fault (no connection, service or network, a store error); a manual retry when the
   * user or the purchases must change first (billing unavailable, an item already owned or not
   * owned; the purchases are refreshed); else a failure.
   */
  fun resolveResponseAction(scope: ScopeHolder, result: BillingOutcome): BillingResult? =
    when (val code = result.responseCode) {
      BillingClient.BillingResponseCode.OK -> null
      BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
      BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
      BillingClient.BillingResponseCode.NETWORK_ERROR,
      BillingClient.BillingResponseCode.ERROR -> RetryWithStrategy(PASSING_FAULT_RETRY, BillingStatus(code))
      BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
      BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
        scope.self.send(UpdatePurchases(true))
        ManualRetryResult(code)
      }
      BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> ManualRetryResult(code)
      else -> Failure(code)
    }

  /** Each purchased and not yet acknowledged purchase is acknowledged, with retries. */
  private fun acknowledgeNew(scope: ScopeHolder, purchases: List<Purchase>) {
    for (purchase in purchases) {
      if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) continue
      val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
      scope.self.send(
        RetryMessageFactory(
          RetryMessage(
            PASSING_FAULT_RETRY,
            { acknowledgePurchaseCoroutine(scope, this, params, purchase) },
            { e -> "Acknowledging ${purchase.orderId} failed: ${e.message}" },
            { _, _, _ -> Unit },
            { _, _, e -> Logger2.error("BillingActor") { "Purchase ${purchase.orderId} not acknowledged: $e" } },
          )
        )
      )
    }
  }

  companion object {
    /** Three more tries, two seconds apart. */
    val PASSING_FAULT_RETRY = RepeatPolicy(3, 2.seconds)

    /** The store's purchase update (the client's listener) as the message the actor handles. */
    fun purchaseUpdate(result: BillingOutcome, purchases: List<Purchase>?): QueryEvent =
      when (result.responseCode) {
        BillingClient.BillingResponseCode.OK -> FullUpdate(ProductType.Subs, purchases.orEmpty())
        BillingClient.BillingResponseCode.USER_CANCELED -> CancelledByUser(purchases)
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> ItemAlreadyOwned(purchases)
        else -> Unknown(result, purchases)
      }
  }
}
