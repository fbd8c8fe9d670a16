/*
 * Jetpack Startup task whose only job is the Graph entry-point lookup; it runs after the clock and
 * logger initializers, and the WorkManager and core initializers wait for it. The returned entry
 * point is discarded.
 */
package com.landetia.android.app.initializers

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.android.EntryPointAccessors
import startup.Graph

internal class DependencyGraphInitializer : Initializer<Unit> {

  override fun create(context: Context) {
    val applicationContext = context.applicationContext
        ?: throw IllegalStateException("Cannot access application context")
    // Looking up the entry point forces the dependency graph to be created.
    EntryPointAccessors.fromApplication(applicationContext, Graph::class.java)
  }

  override fun dependencies() = listOf(ClockInitializer::class.java, LoggerInitializer::class.java)
}
