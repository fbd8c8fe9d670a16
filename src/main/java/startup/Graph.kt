package startup

import androidx.work.WorkerFactory
import app.initialization.Suspendable
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The entry point the start-up initializers (com.landetia.android.app.initializers) look up on the
 * application's component graph (app.di2.AppComponent2): the application scope and dispatcher the
 * core initializer runs the start-up tasks in, and those tasks (the graph's index 11); WorkManager's
 * worker factory (WorkManagerInitializer).
 */
interface Graph {
    fun appScope(): CoroutineScope

    fun appDispatcher(): CoroutineDispatcher

    fun initializers(): Provider<Set<Suspendable>>

    fun workerFactory(): WorkerFactory
}
