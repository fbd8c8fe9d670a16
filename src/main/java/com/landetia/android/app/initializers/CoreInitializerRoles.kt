package com.landetia.android.app.initializers

import config.AppConfig
import startup.Graph

// Left out of the build: CoreInitializer's config load and its WorkManager dependency, moved here
// verbatim. config.AppConfig (its load()) and the graph's appConfig() are held nowhere, and
// WorkManagerInitializer waits on the graph's workerFactory() (the remote-asset sync worker's
// factory, app/assets/remote/SyncRemoteAssetsWorkerFactory.kt, still out). They go back to
// CoreInitializer when those come in.
internal class CoreInitializer {

  private lateinit var appConfig: AppConfig

  fun create(graph: Graph) {
    appConfig = graph.appConfig()
    // Loading is asynchronous: create returns before the config has finished loading.
    appScope.launch(appDispatcher) { appConfig.load() }
  }

  override fun dependencies() =
      listOf(
          WorkManagerInitializer::class.java,
      )
}
