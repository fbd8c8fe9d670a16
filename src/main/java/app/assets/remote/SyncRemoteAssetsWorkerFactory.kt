/*
 * Builds the remote asset sync worker for WorkManager from a dependency graph. The worker class
 * name selects a provider, the provider yields a GraphHolder, and that graph's component supplies
 * the asset sync, the analytics handler and the media role. Returning null for an unknown name
 * lets WorkManager use its default creation instead.
 */
package app.assets.remote

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.di2.GraphHolder
import app.injection.MultiRoleWrapper
import com.landetia.android.app.assets.remote.android.SyncRemoteAssetsWork
import app.analytics.events2.Analytics
import app.download3.AssetSync
import inject.ProviderMap

class SyncRemoteAssetsWorkerFactory(private val workerProviders: ProviderMap) : WorkerFactory() {
    override fun createWorker(
        appContext: Context, workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Any name with a provider gets a SyncRemoteAssetsWork; the name is not compared with that
        // class.
        val provider = workerProviders.get(workerClassName) ?: return null
        // Throws ClassCastException if the provider yields anything other than a GraphHolder.
        val graph = (provider.get() as GraphHolder).graph
        val lazyService = graph.component.localAssetRole
        val factory = graph.component.analyticsEventHandler
        return SyncRemoteAssetsWork(
            context = appContext,
            params = workerParameters,
            obsaLinSync = lazyService.get() as AssetSync,
            analytics = factory.get() as Analytics,
            configRepository = graph.component.mediaRole.get()
                .let { MultiRoleWrapper().apply { target = it } }
        )
    }
}
