/*
 * Jetpack Startup task that sets up WorkManager with a worker factory taken from the dependency
 * graph, so workers are created through that factory; it needs the clock and graph initializers
 * first, and the core initializer waits for it.
 */
package com.landetia.android.app.initializers

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import dagger.hilt.android.EntryPointAccessors
import startup.Graph

internal class WorkManagerInitializer : Initializer<WorkManager> {

  override fun create(context: Context): WorkManager {
    val applicationContext = context.applicationContext
        ?: throw IllegalStateException("Cannot access application context")
    val workerFactory =
        EntryPointAccessors.fromApplication(applicationContext, Graph::class.java).workerFactory()
    val config =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    // WorkManager.initialize is allowed only once per process; a second call throws.
    WorkManager.initialize(context, config)
    return WorkManager.getInstance(context)
  }

  override fun dependencies() = listOf(ClockInitializer::class.java, DependencyGraphInitializer::class.java)
}
