package app.download

import app.animation.easing.SwitchFunction1
import app.palette.ClockProvider
import app.sync2.TimedUpdateStorage
import kotlin.time.Duration.Companion.minutes

// MediaDataSource's timed album cache, moved here verbatim (README): TimedUpdateStorage (app/sync2) is out
// (it calls LoadAlbumsUseCase with type arguments and an argument that class does not take). In MediaDataSource
// it is the first property, before refreshLock.
private class MediaDataSourceCache {
    /**
     * Entries are timed against ClockProvider with a 30-minute period.
     */
    val cache: TimedUpdateStorage<Any?> = TimedUpdateStorage<Any?>(
        ClockProvider, 30.minutes,
        SwitchFunction1(5)
    )
}
