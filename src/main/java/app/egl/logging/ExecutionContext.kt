/*
 * Keeps a registry of named coroutine dispatchers, each paired with a scope derived from one
 * shared supervisor scope whose exceptions go through LoggingExceptionHandler. Default and IO are
 * registered at construction under "computation" and "io".
 */
package app.egl.logging

import app.ids.IdSource
import app.log.Logger2
import resources.ResourceKey
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus

class ExecutionContext(): IdSource {
   /**
    * Being a SupervisorJob, one failing child does not cancel its siblings.
    */
   private val job = SupervisorJob()
   private val scope = CoroutineScope(job + LoggingExceptionHandler(CoroutineExceptionHandler))
   private val contexts = ConcurrentHashMap<ContextKey, Pair<CoroutineDispatcher, CoroutineScope>>()

  init {
      register(Dispatchers.Default, "computation")
      register(Dispatchers.IO, "io")
   }
   
   fun register(dispatcher: CoroutineDispatcher, key: String) {
      val k = ContextKey(key)
      val value = Pair(dispatcher,  scope + dispatcher)
      // Registering an existing key replaces the earlier pair; the replacement is only logged.
      val old = contexts.put(k, value)
      if (old != null) {
         Logger2.log("ExecutionContext", { key }, 1)
      }
   }
   
   private val index = LOG.id
   
   /**
    * Every call returns the same value, the id of LOG.
    */
   override fun nextId() = index
   
   fun getDispatcher(key: String): CoroutineDispatcher {
      val k = ContextKey(key)
      return contexts[k]?.first ?:run {
         Logger2.log("ExecutionContext", { key }, 1)
         // Unknown keys get Dispatchers.Unconfined, so work starts in the caller's thread.
         Dispatchers.Unconfined
      }
   }
   
   fun getScope(key: String): CoroutineScope {
      val k = ContextKey(key)
      return contexts[k]?.second ?:run {
         Logger2.log("ExecutionContext", { key }, 1)
         // Unknown keys get the shared base scope, which adds no dispatcher.
         scope
      }
   }

   override fun release() {
   }

   companion object {
      val LOG = ResourceKey(ExecutionContext::class.java)
   }
}
