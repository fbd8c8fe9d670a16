package com.landetia.android.app.initializers

import config.AppConfig
import startup.Graph

// Left out of the build: CoreInitializer's config load, moved here verbatim. config.AppConfig (its
// load()) and the graph's appConfig() are held nowhere. It goes back to CoreInitializer when those
// come in.
internal class CoreInitializer {

  private lateinit var appConfig: AppConfig

  fun create(graph: Graph) {
    appConfig = graph.appConfig()
    // Loading is asynchronous: create returns before the config has finished loading.
    appScope.launch(appDispatcher) { appConfig.load() }
  }
}
