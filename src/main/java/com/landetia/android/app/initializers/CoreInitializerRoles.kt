package com.landetia.android.app.initializers

import config.AppConfig
import startup.Graph

// CoreInitializer's config load, not built: it waits on config.AppConfig (its load()) and the graph's
// appConfig(), which no file defines.
internal class CoreInitializer {

  private lateinit var appConfig: AppConfig

  fun create(graph: Graph) {
    appConfig = graph.appConfig()
    // Loading is asynchronous: create returns before the config has finished loading.
    appScope.launch(appDispatcher) { appConfig.load() }
  }
}
