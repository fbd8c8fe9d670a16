package app.timer

import java.util.Queue

/**
 * The preview timer as the editor's undo and redo reach it: the queue its commands go to.
 * [TimerController] is the timer.
 */
interface DefaultTimerController {
    val commands: Queue<DecodedFrame>
}
