/*
 * Runs asset requests and keeps release callbacks in an atomic list. A resource request acquires a
 * value and then appends a ReleaseCoroutine bound to that value. executeWith runs a function and
 * appends its callback in the same way. ListenerNotifier and StateNotifyCoroutine read this list
 * and pass it, together with an outcome, to AppHelpers.invokeAllSuspending. transact delegates to
 * executeWith, and transform delegates to BarcodeWriterBase.
 */
package app.network2

import app.assets.AssetSource
import app.assets.AssetSourceBlock
import app.barcode.BarcodeWriterBase
import app.download.CoroutineStep
import app.export4.ExportRunner
import app.export4.PipelineResultCollector
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class TransactionRunner : AssetSource<Any?,Any?> {

   /**
    * Each update swaps in a new list with one callback appended, so concurrent appends through
    * updateAndGet do not lose entries.
    */
   val state: AtomicReference<List<*>> = AtomicReference(emptyList<Any?>())

   override suspend fun transact(function: suspend CoroutineScope.() -> Unit) {
      executeWith(AssetSourceBlock(2, null), CoroutineStep(function, null))
   }

   override suspend fun perform(request: AssetRequest<Any?>): Any? {
      return when (request) {
         is DslAction<*, *, *> -> (request.dsl as suspend AssetSource<Any?, Any?>.() -> Any?).invoke(this)
         is ResourceAction -> {
            // Both steps run non-cancellably, so cancellation cannot fall between acquiring the
            // value and registering its release.
            val value = withContext(NonCancellable) { request.acquire() }
            withContext(NonCancellable) {
               state.updateAndGet { it + ReleaseCoroutine(request, value)::run }
            }
            value
         }
      }
   }

   override fun <R:Any?, A:Exporter<*,*,*>> transform(dsl: DslAction<R, A, Any?>, collector: PipelineResultCollector, runner: ExportRunner): A {
      return BarcodeWriterBase.runSuspending(this, dsl, collector, runner)
   }

   override suspend fun executeWith(function: suspend CoroutineScope.() -> Unit, callback: suspend (Any?, FrameSource) -> Unit):Any? {
      // The callback is registered with the function's result before the listeners are notified.
      val invoked: Any? = withContext(NonCancellable) {
         val value = function()
         state.updateAndGet { it + ScopedActionRunner(callback, value)::run }
         value
      }
      withContext(NonCancellable) {
         ListenerNotifier(invoked, this@TransactionRunner, callback).run()
      }
      return invoked
   }
}
