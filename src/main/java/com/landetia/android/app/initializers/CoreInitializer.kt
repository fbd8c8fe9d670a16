package com.landetia.android.app.initializers

import android.content.Context
import androidx.startup.Initializer
import config.AppConfig
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import startup.Graph

internal class CoreInitializer : Initializer<Unit> {

  private lateinit var appConfig: AppConfig
  private lateinit var appScope: CoroutineScope

  override fun create(context: Context) {
    // Fails startup if there is no application context, because the graph is looked up from the
    // application.
    val applicationContext = context.applicationContext
        ?: throw IllegalStateException("Cannot access application context")
    val graph = EntryPointAccessors.fromApplication(applicationContext, Graph::class.java)
    appConfig = graph.appConfig()
    appScope = graph.appScope()

    val appDispatcher = graph.appDispatcher()

    // Loading is asynchronous: create returns before the config has finished loading.
    appScope.launch(appDispatcher) { appConfig.load() }
  }

  /**
   * All other initializers run first, so the graph, logging, images and WorkManager exist before
   * config loading.
   */
  override fun dependencies() =
      listOf(
          ClockInitializer::class.java,
          LoggerInitializer::class.java,
          DependencyGraphInitializer::class.java,
          CoilInitializer::class.java,
          WorkManagerInitializer::class.java,
      )
}
