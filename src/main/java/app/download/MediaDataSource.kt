/*
 * A LibraryRepository that wraps a LibraryScanner, with a track-list cache that expires after 30
 * minutes and a refresh lock.
 */
package app.download

import app.animation.easing.SwitchFunction1
import app.library.LibraryRepository
import app.media11.ResourceHolder
import app.palette.ClockProvider
import app.sync2.TimedUpdateStorage
import cursor.LibraryScanner
import frozen.FrozenList
import music.LibraryMusicTrack
import kotlin.time.Duration.Companion.minutes

class MediaDataSource(
    override val dataSource: LibraryScanner,
) : LibraryRepository {
    override val cache: TimedUpdateStorage<FrozenList<LibraryMusicTrack>> = TimedUpdateStorage(
        ClockProvider.EMPTY, 30.minutes,
        SwitchFunction1(5)
    )
    /**
     * Starts as false, and LoadAlbumsUseCase reads it to start the library scan only once.
     */
    override val refreshLock: ResourceHolder = ResourceHolder(false)
}
