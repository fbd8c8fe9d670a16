package app.billing3

import app.dispatch2.ChannelRunner
import app.dispatch2.MessageConsumer
import app.dispatch2.ScopeHolder
import app.frame.BillingCallback
import app.handlers.EventHandler
import app.messaging.Connection
import app.setup.DispatchHandlerBuilder
import com.landetia.android.app.AppCore
import events.channel.ActivityAction
import events.channel.ChannelEventBus
import events.channel.Emitter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import store.BillingClient

class BillingManager(
  context: AppCore,
  uiDispatcher: CoroutineDispatcher,
  scope: CoroutineScope,
) : Emitter {
  val channel: ChannelEventBus = ChannelEventBus()
  val connection: Connection
  val billingClient: BillingClient

  init {
    val statefulActor = BillingActor(uiDispatcher)
    val onComplete = EventHandler(19)
    val onUndeliveredElement = EventHandler(20)
    val scopeHolder = ScopeHolder(scope)
    val runner =
      ChannelRunner(
        scope,
        onComplete,
        onUndeliveredElement,
        MessageConsumer(statefulActor, scopeHolder, null),
      )
    // The runner needs scopeHolder first, so the back-reference is set after both exist.
    scopeHolder.runner = runner
    val logger = EventHandler(7)
    connection = Connection(15, runner, logger)
    val clientCallback = BillingCallback(this, 12)
    val builder = DispatchHandlerBuilder()
    builder.enable()
    val dispatchHandler = builder.build()
    // A null context throws here, before the client is created or Init is sent.
    if (context == null) {
      throw IllegalArgumentException("Please provide a valid Context.")
    }
    billingClient = BillingClient(dispatchHandler, context, clientCallback)
    val clientConnection = Connection(ClientListener(this, 0), ClientListener(this, 1))
    // Init is sent during construction, so it is queued before any event sent through this
    // instance's methods.
    connection.send(Init(billingClient, clientConnection))
  }

  suspend fun fetchProducts(products: List<ProductDetailsRequest>): Any? {
    val deferred = CompletableDeferred<Any?>()
    // Kind 0 sends this to the billing path; await suspends until whoever handles the BillingFlow
    // completes the deferred.
    channel.dispatch(ReviewFlowAction(this, products, deferred, 0))
    return deferred.await()
  }

  /**
   * With receiveAsFlow, each action goes to only one collector, even when several collect.
   */
  override fun actions(): Flow<ActivityAction> = channel.actions.receiveAsFlow()

  override suspend fun dispatch(action: ActivityAction) = channel.dispatch(action)
}
