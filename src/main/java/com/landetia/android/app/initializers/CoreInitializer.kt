package com.landetia.android.app.initializers

import android.content.Context
import androidx.startup.Initializer
import app.initialization.Suspendable
import app.messages.RunInitializersJob
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import startup.Graph

class CoreInitializer : Initializer<Unit> {

  private lateinit var appScope: CoroutineScope

  /** The graph's start-up tasks (index 11), which RunInitializersJob runs. */
  lateinit var initializers: Provider<Set<Suspendable>>

  override fun create(context: Context) {
    // Fails startup if there is no application context, because the graph is looked up from the
    // application.
    val applicationContext = context.applicationContext
        ?: throw IllegalStateException("Cannot access application context")
    val graph = EntryPointAccessors.fromApplication(applicationContext, Graph::class.java)
    appScope = graph.appScope()
    initializers = graph.initializers()

    val appDispatcher = graph.appDispatcher()

    // Asynchronous: create returns before the tasks have finished.
    appScope.launch(appDispatcher) { RunInitializersJob(this@CoreInitializer).run() }
  }

  /**
   * All other initializers run first, so the graph, logging, images and WorkManager exist before the
   * tasks run.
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
