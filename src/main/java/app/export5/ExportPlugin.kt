/*
 * When a result arrives, sends the world a ManualDurationSource whose period is count seconds.
 */
package app.export5

import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.timeline2.ManualDurationSource
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.times

class ExportPlugin(private val count: Int) : ResultCallback {

  override fun getLabel(): String = "ExportPlugin"
  override fun onResult(app: WorldBuilder) {
    val oneSecond = 1000.milliseconds
    // A count of 3 gives a period of 3000 ms.
    val period = count * oneSecond
    app.world.send(ManualDurationSource(period))
  }
}
