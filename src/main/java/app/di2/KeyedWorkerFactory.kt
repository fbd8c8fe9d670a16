package app.di2

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * Builds the workers that the graph makes by hand (the dynamic AI tools' and headshots' generation
 * workers), each by the block under its class name; other workers are not its.
 */
class KeyedWorkerFactory(
    private val creators: Map<String, (Context, WorkerParameters) -> ListenableWorker>,
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = creators[workerClassName]?.invoke(appContext, workerParameters)
}
