package app.library

/**
 * The device's music library as the app's component hands it out (the graph's `libraryRepository`,
 * `app.download.MediaDataSource`): the track resolver and the music view model hold it under this
 * type. Its reads (the timed album cache, `getAlbums`) stand in MediaDataSource and its callers.
 */
interface LibraryRepository
