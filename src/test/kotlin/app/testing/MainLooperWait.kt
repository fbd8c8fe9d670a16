package app.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Waits for [done] while the main looper, which runs the view models' stores, works off its queue:
 * up to [tries] rounds, 10 ms apart. With [clockStep], each round also moves the looper's clock on
 * by that much, so the code's delays, timeouts and debounces can pass.
 */
fun awaitMainLooper(tries: Int, clockStep: Duration? = null, done: () -> Boolean) {
    repeat(tries) {
        val looper = shadowOf(Looper.getMainLooper())
        if (clockStep == null) looper.idle() else looper.idleFor(clockStep)
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}
