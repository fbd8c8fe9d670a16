package app.flow9

import app.download.LoadAlbumsUseCase
import app.functional.Left
import app.functional.Right
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

// MediaResolver.resolve's branch for "music-library-" keys, moved here verbatim (README): the device's music
// library is not built yet (LibraryRepository's timed album cache, TimedUpdateStorage and LoadAlbumsUseCase
// in app/download are out, and so are LibraryMusicTrack and MyLibraryTrack). In resolve it stands before the
// decoding of the key, which is now its whole body: "if (<this branch>) else { <the decoding> }".
private suspend fun MediaResolver.resolveLibraryKey(cacheKey: String): Any? =
      if (cacheKey.startsWith("music-library-")) {
        // The whole library cache is loaded on every call, so each lookup costs a full load.
        val queuedTracks = libraryRepository.cache.load(LoadAlbumsUseCase(libraryRepository))
        // If several tracks share the key, the first one wins.
        val libraryTrack = queuedTracks.firstOrNull { it.cacheKey == cacheKey }

        if (libraryTrack != null) {
          MyLibraryTrack(libraryTrack)
        } else {
          // A prefixed key not found in the library is still resolved like an unprefixed key.
          when (val decoded = decoder.decode(cacheKey)) {
            is Right -> {
              // The decoded value holds a category and a track ID; the lookup takes the category's
              // name.
              val (category, trackId) = decoded.value
              // A failed lookup becomes null rather than an error.
              repository.getTrack(trackId, category.name)
                .getOrNull()
                ?.let { BelriLioTrack(it) }
            }
            is Left ->
              repository.trackUpdates.map { it.getOrNull() }.filterNotNull().firstOrNull()
                ?.values
                ?.asSequence()
                ?.flatten()
                ?.find { it.id == cacheKey }
                ?.let { LiftMusicTrack(it) }
          }
        }
      } else {
        null
      }
