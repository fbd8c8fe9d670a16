package app.time

import android.os.SystemClock
import clock.Clock2
import clock.Timestamp2
import java.time.Instant

object RealtimeClock : Clock2 {
    /**
     * elapsedRealtime counts milliseconds since boot, so this Instant is boot-relative rather than
     * epoch-based.
     */
    override fun now(): Timestamp2 {
        return SystemClock.elapsedRealtime().let { Timestamp2(Instant.ofEpochMilli(it)) }
    }
}
