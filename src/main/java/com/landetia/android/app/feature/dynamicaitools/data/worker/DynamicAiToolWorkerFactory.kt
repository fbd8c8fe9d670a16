package com.landetia.android.app.feature.dynamicaitools.data.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import dynamicaitooldata.DynamicAiToolStartAdapter
import javax.inject.Provider

/** Builds DynamicAiToolGenerationWorker for WorkManager with the graph's start adapter; other workers are not its. */
class DynamicAiToolWorkerFactory(private val startAdapter: Provider<DynamicAiToolStartAdapter>) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? =
        if (workerClassName == DynamicAiToolGenerationWorker::class.java.name) {
            DynamicAiToolGenerationWorker(appContext, workerParameters, startAdapter.get())
        } else null
}
