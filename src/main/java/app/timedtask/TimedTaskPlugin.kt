/*
 * A singleton whose onResult adds a new TimedTaskSystem(0) to the given WorldBuilder each time it
 * is called.
 */
package app.timedtask

import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.scheduling.TimedTaskSystem

// Plugin that registers TimedTaskSystem
object TimedTaskPlugin : ResultCallback {
    override fun getLabel(): String = "TimedTaskPlugin"

    override fun onResult(app: WorldBuilder) {
        app.addSystem(TimedTaskSystem(0))
    }
}
