/*
 * Runs a download through ObsaLinService as WorkManager background work, and reports success to
 * WorkManager once the suspending download call returns.
 */
package com.landetia.android.app.assets.remote.android

import analytics.Analytics
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import config.ConfigRepository
import remoteassets.ObsaLinService

internal class DownloadRemoteAssetsWork(
    context: Context,
    params: WorkerParameters,
    analytics: Analytics,
    configRepository: ConfigRepository,
    private val service: ObsaLinService
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        service.download()
        // Success is returned whenever download returns normally, so WorkManager never schedules a
        // retry through this path.
        return Result.success()
    }
}
