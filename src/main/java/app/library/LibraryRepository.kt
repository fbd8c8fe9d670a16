package app.library

import app.download.LoadAlbumsUseCase
import app.media11.ResourceHolder
import app.sync2.TimedUpdateStorage
import cursor.LibraryScanner
import frozen.FrozenList
import music.LibraryMusicTrack

/**
 * The device's music library as the app's component hands it out (the graph's `libraryRepository`,
 * `app.download.MediaDataSource`): the track resolver and the music view model hold it under this
 * type, LoadAlbumsUseCase reads its scanner and flag.
 */
interface LibraryRepository {
    val dataSource: LibraryScanner

    /** The library's tracks, loaded again when older than its period or empty. */
    val cache: TimedUpdateStorage<FrozenList<LibraryMusicTrack>>

    /** Set once the library scan has been started. */
    val refreshLock: ResourceHolder

    /** The library's tracks, as MediaResolver reads them: through the timed cache. */
    suspend fun getAlbums(): FrozenList<LibraryMusicTrack> = cache.load(LoadAlbumsUseCase(this))
}
