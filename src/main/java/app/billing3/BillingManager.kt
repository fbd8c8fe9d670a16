/*
 * Owns the Play BillingClient and a channel-backed runner that feeds messages to a BillingActor on
 * the UI dispatcher through connection. Construction wires the runner and forwards client purchase
 * updates into connection as messages. It then builds the client and sends Init with the client
 * and a Connection of two ResultDispatch callbacks. fetchProducts emits a kind 0 ReviewFlowAction
 * on the event channel and suspends until its deferred completes. events and emit just delegate to
 * that channel.
 */
package app.billing3

import app.dispatch2.ChannelRunner
import app.dispatch2.MessageConsumer
import app.dispatch2.MessageSink
import app.dispatch2.ScopeHolder
import app.logging.Logger2
import app.messaging.Connection
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.landetia.android.app.AppCore
import events.channel.ChannelEventBus
import events.channel.EventSource
import events.channel.Session
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class BillingManager(
  context: AppCore,
  uiDispatcher: CoroutineDispatcher,
  scope: CoroutineScope,
) : EventSource {
  val channel: ChannelEventBus = ChannelEventBus()
  @JvmField val connection: MessageSink
  val billingClient: BillingClient

  init {
    val statefulActor = BillingActor(uiDispatcher)
    val onComplete: (Throwable?) -> Unit = { cause -> Logger2.debug("BillingManager") { "Billing closed: $cause" } }
    val onUndeliveredElement: (Any?) -> Unit = { message -> Logger2.debug("BillingManager") { "Not delivered: $message" } }
    val scopeHolder = ScopeHolder(scope)
    val runner =
      ChannelRunner(
        scope,
        onComplete,
        onUndeliveredElement,
        MessageConsumer(statefulActor, scopeHolder),
      )
    // The consumer was built with the holder before the runner existed, so the runner is attached
    // to the holder here to close the loop.
    scopeHolder.self = runner
    connection = runner
    // Purchase updates from the client reach the actor as BillingActor.purchaseUpdate messages
    // rather than being handled on the callback.
    val clientCallback = PurchasesUpdatedListener { result, purchases ->
      connection.send(BillingActor.purchaseUpdate(result, purchases))
    }
    val builder = PendingPurchasesParams.newBuilder()
    // Pending purchases are enabled for one-time products as part of the billing client setup.
    builder.enableOneTimeProducts()
    val dispatchHandler = builder.build()
    if (context == null) {
      throw IllegalArgumentException("Please provide a valid Context.")
    }
    billingClient = BillingClient.newBuilder(context)
      .setListener(clientCallback)
      .enablePendingPurchases(dispatchHandler)
      .build()
    val clientConnection = Connection(ResultDispatch(this, 0), ResultDispatch(this, 1))
    // Sent only after billingClient is assigned, because the Init message carries the client.
    connection.send(Init(billingClient, clientConnection))
  }

  suspend fun fetchProducts(products: List<ProductDetailsRequest>): Any? {
    val deferred = CompletableDeferred<Any?>()
    // The action later receives an activity, and with kind 0 it sends a BillingFlow carrying this
    // same deferred to connection. The await here ends when that deferred is completed.
    channel.emit(ReviewFlowAction(this, products, deferred, 0))
    return deferred.await()
  }

  override fun events(): Flow<Session> = channel.events()

  override suspend fun emit(session: Session) = channel.emit(session)
}
