package com.landetia.android.app.initializers

import android.content.Context
import androidx.startup.Initializer
import clock.AppClock
import app.time.RealtimeClock

internal class ClockInitializer : Initializer<Unit> {

  override fun create(context: Context) {
    // Logger, graph, WorkManager and core initializers list this as a dependency, so the clock is
    // set before them.
    AppClock.default = RealtimeClock
  }

  override fun dependencies() = emptyList<Class<Initializer<*>>>()
}
