/*
 * Jetpack Startup task that installs two Napier antilogs, the debug output and CrashlyticsLogTree,
 * once the clock initializer has run, and returns the Napier object.
 */
package com.landetia.android.app.initializers

import android.content.Context
import androidx.startup.Initializer
import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import app.messages.CrashlyticsLogTree

internal class LoggerInitializer : Initializer<Napier> {

  override fun create(context: Context): Napier {
    Napier.base(DebugAntilog())
    Napier.base(CrashlyticsLogTree())
    return Napier
  }

  override fun dependencies() = listOf(ClockInitializer::class.java)
}
