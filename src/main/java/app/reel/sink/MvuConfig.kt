/*
 * Holds the runtime's settings: coroutine contexts, when sharing starts, queue capacities and an
 * owning scope.
 */
package app.reel.sink

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted

/**
 * The default effectContext adds a handler that passes uncaught throwables to
 * uncaughtExceptionHandler, which prints them by default, so a custom handler is still used; a
 * custom effectContext drops that handler unless it supplies its own. Each config built without a
 * scope gets a new SupervisorJob scope on Dispatchers.Default.
 */
data class MvuConfig(
   val uncaughtExceptionHandler: (Throwable) -> Unit = ::println,
   val runtimeContext: CoroutineContext = Dispatchers.Default,
   val effectContext: CoroutineContext = Dispatchers.Default + CoroutineExceptionHandler { _, throwable -> uncaughtExceptionHandler(throwable) },
   val start: SharingStarted = SharingStarted.Lazily,
   val eventQueueCapacity: Int = Channel.BUFFERED,
   val effectQueueCapacity: Int = Channel.BUFFERED,
   val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
)
