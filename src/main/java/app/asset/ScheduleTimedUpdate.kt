package app.asset

import am.Timestamp2
import app.asset2.DropEvent
import app.asset3.HandleInfo
import app.uuid.toUuidKey
import kotlin.time.Duration
import kotlinx.coroutines.delay

internal class ScheduleTimedUpdate(val waitTime:Duration,val owner:AssetManager,val source:HandleInfo) : suspend (CoverSize) -> Unit {
    override suspend operator fun invoke(pause:CoverSize) {
        // The event is built after the wait, so its timestamp marks firing time, not scheduling
        // time.
        delay(waitTime)
        val refreshCommand = DropEvent(
            toUuidKey=source.id.toUuidKey(),
            delete=source.isManaged,
            timestamp=Timestamp2.now(),
            id= source.id.identity(),
        )
        val timerState=TimerState(Timestamp2.INITIAL,false)
        // DropStrategy runs inside updateState with the task state as receiver and pause passed
        // along.
        owner.tasks.updateState {
            DropStrategy(
                timerState,
                refreshCommand,
            )(this,pause)
        }
    }
}
