/*
 * Jetpack Startup task that assigns RealtimeClock to DefaultHolder.defaultHandler with no
 * dependencies; the logger, graph, WorkManager and core initializers depend on it, so it runs
 * before them.
 */
package com.landetia.android.app.initializers

import android.content.Context
import androidx.startup.Initializer
import app.time.RealtimeClock
import util2.DefaultHolder

internal class ClockInitializer : Initializer<Unit> {

  override fun create(context: Context) {
    DefaultHolder.defaultHandler = RealtimeClock
  }

  override fun dependencies() = emptyList<Class<Initializer<*>>>()
}
