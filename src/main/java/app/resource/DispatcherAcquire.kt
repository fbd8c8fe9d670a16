package app.resource

import arrow.fx.coroutines.AcquireStep
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/** Acquires a single-thread dispatcher whose thread [factory] makes (a resource scope closes it on release). */
class DispatcherAcquire(private val factory: ThreadFactory) : suspend (AcquireStep) -> ExecutorCoroutineDispatcher {
    override suspend fun invoke(step: AcquireStep): ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor(factory).asCoroutineDispatcher()
}
