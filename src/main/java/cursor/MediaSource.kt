package cursor

/** The device's music library that the music picker reads (LibraryScanner, DependencyFactory 132). */
interface MediaSource
