package app.download

import app.library.LibraryRepository
import app.media11.ResourceHolder
import cursor.LibraryScanner

class MediaDataSource(
    val dataSource: LibraryScanner,
) : LibraryRepository {
    /**
     * Shared flag that LoadAlbumsUseCase uses to start the library scan only once.
     */
    val refreshLock: ResourceHolder = ResourceHolder(false)
}
