/*
 * Supplies a kotlinx-datetime clock whose now() wraps Android's milliseconds-since-boot counter,
 * which includes deep sleep, as an Instant.
 */
package app.time

import android.os.SystemClock
import kotlinx.datetime.Clock as Clock2
import kotlinx.datetime.Instant as Timestamp2
import kotlinx.datetime.toKotlinInstant
import java.time.Instant

object RealtimeClock : Clock2 {
    override fun now(): Timestamp2 {
        return SystemClock.elapsedRealtime().let { Instant.ofEpochMilli(it).toKotlinInstant() }
    }
}
