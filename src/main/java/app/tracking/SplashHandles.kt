package app.tracking

import android.os.Process
import androidx.compose.runtime.Composer

/** The splash destination's start-up handle. */
object SplashHandles {
    /**
     * The app process's start on the elapsed-realtime clock. The splash is the first screen, so
     * SplashTrackingEffect times it from the app's start rather than from its own composition.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun rememberHandle(composer: Composer): Long = Process.getStartElapsedRealtime()
}
