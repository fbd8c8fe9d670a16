package app.download

import app.assets4.DeviceInfoProvider
import app.backend.UserInfoSource
import app.cache2.ByCondition
import app.cache2.SessionStore
import app.datatypes.Uri2
import app.egl.PluginHost
import app.frames.FileDownloader
import app.functional.Either
import app.functional.Result
import app.network.NetworkStateHolder
import app.repository.TrackRepository
import app.track.TrackIdCache
import app.track.belrilio.BelriLioTrackIdCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import music.CategorizedTrack
import music.Category
import music.Track
import music.TrackInfo
import music2.MusicTrackUrlBuilder

/**
 * The music track repository (the graph's index 121): the backend's music by category, fetched
 * with this device's token once the network is ready.
 */
class MediaDataSource2(
    scope: CoroutineScope,
    val readiness: NetworkStateHolder,
    val musicApi: UserInfoSource,
    val tokenProvider: DeviceInfoProvider,
    val downloader: FileDownloader,
    val sessionStore: SessionStore,
    val trackIdCache: TrackIdCache,
    val urlBuilder: MusicTrackUrlBuilder,
    val belriLioCodec: BelriLioTrackIdCodec,
    connectivityMonitor: PluginHost,
) : TrackRepository {
    /**
     * On each collection: EmptyState first if the network is not ready within the first wait,
     * then the categories with their tracks, or why they could not be had.
     */
    override val trackUpdates: Flow<Result<TrackInfo, Map<Category, List<Track>>>> =
        flow { StoryMusicFlow(this@MediaDataSource2).collect(this) }
            .transform { token -> emit(StoryMusicLoader(this@MediaDataSource2, this, token.value, null)()) }

    /**
     * The same track that TrackIdCache hands out for this id and category; an id outside 1..25
     * gives Left.
     */
    override fun getTrack(id: UInt, category: String): Either<Throwable, CategorizedTrack> = Either.catch {
        trackIdCache.buildTrack(id, category)
    }

    /** The next of the category's 25 tracks in TrackIdCache's shuffled order. */
    override suspend fun tracksFor(category: String): Either<Throwable, CategorizedTrack> = Either.catch {
        trackIdCache.getOrCreateTrackId(category)
    }

    /**
     * The content uri of the track's file if it was downloaded before (the stored entry whose
     * "track_url" is the track's download url), else null.
     */
    override suspend fun resolveTrackUri(track: Track): kotlin.Result<Uri2?> = resolveUri(track.downloadUrl)

    /** The same for a BelriLio track. */
    override suspend fun resolveCategorizedUri(track: CategorizedTrack): kotlin.Result<Uri2?> = resolveUri(track.downloadUrl)

    private suspend fun resolveUri(downloadUrl: String): kotlin.Result<Uri2?> = runCatching {
        sessionStore.dataStore.getEntries(ByCondition { it.metadata["track_url"] == downloadUrl })
            .firstOrNull()?.let { Uri2(it.value.uri) }
    }
}

/** The download steps (FileDownloadStep, TrackFlowStep) take the repository, and its downloader, under this name. */
typealias DecodeOptions = MediaDataSource2
