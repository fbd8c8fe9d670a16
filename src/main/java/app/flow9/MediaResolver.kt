package app.flow9

import app.download.LoadAlbumsUseCase
import app.functional.Left
import app.functional.Right
import app.library.LibraryRepository
import app.repository.TrackRepository
import app.track.belrilio.BelriLioTrackIdCodec
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Resolves cache keys and encoded identifiers to media objects.
 *
 * This class handles:
 * - Music library track resolution via cache
 * - Royalty-free track decoding and repository lookup
 * - Lift music track lookup in the repository
 *
 * @property repository Repository for royalty-free and lift music tracks.
 * @property libraryRepository Repository for music library tracks.
 * @property decoder ID codec used to decode royalty-free track identifiers.
 */
class MediaResolver(
    private val repository: TrackRepository,
    private val libraryRepository: LibraryRepository,
    private val decoder: BelriLioTrackIdCodec
) {
    /**
     * Resolves a media object for the given cache key or encoded identifier.
     *
     * @param cacheKey Key string, or encoded descriptor for royalty-free tracks.
     * @return A media object, or `null` if the key cannot be resolved.
     */
    suspend fun resolve(cacheKey: String): Any? =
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
        // Right means the key decodes as a royalty-free identifier. Left means it does not, so the
        // raw key is matched against lift music track IDs. That search waits for the first
        // successful update, skips failed ones, and looks through every group.
        when (val decoded = decoder.decode(cacheKey)) {
          is Right -> {
            val (category, trackId) = decoded.value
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
}
