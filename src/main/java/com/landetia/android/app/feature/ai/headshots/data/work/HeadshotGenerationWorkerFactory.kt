package com.landetia.android.app.feature.ai.headshots.data.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.analytics.events2.Analytics
import app.connectivity.ConnectionManager
import repository.GeneratedPacksRepository
import repository.HeadshotsRepository

/** Builds HeadshotGenerationWorker for WorkManager with the graph's headshots repositories; other workers are not its. */
class HeadshotGenerationWorkerFactory(
    private val repository: HeadshotsRepository,
    private val generatedPacksRepository: GeneratedPacksRepository,
    private val connectionManager: () -> ConnectionManager,
    private val analytics: () -> Analytics,
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? =
        if (workerClassName == HeadshotGenerationWorker::class.java.name) {
            HeadshotGenerationWorker(appContext, workerParameters, repository, generatedPacksRepository, connectionManager(), analytics())
        } else null
}
