package app.download

import app.assets4.DeviceInfoProvider
import app.backend.UserInfoSource
import app.functional.Result
import app.network.NetworkStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import music.Category
import music.Track
import music.TrackInfo

/**
 * The music track repository (the graph's index 121): the backend's music by category, fetched
 * with this device's token once the network is ready.
 */
class MediaDataSource2(
    scope: CoroutineScope,
    val readiness: NetworkStateHolder,
    val musicApi: UserInfoSource,
    val tokenProvider: DeviceInfoProvider,
) {
    /**
     * On each collection: EmptyState first if the network is not ready within the first wait,
     * then the categories with their tracks, or why they could not be had.
     */
    val trackUpdates: Flow<Result<TrackInfo, Map<Category, List<Track>>>> =
        flow { StoryMusicFlow(this@MediaDataSource2).collect(this) }
            .transform { token -> emit(StoryMusicLoader(this@MediaDataSource2, this, token.value, null)()) }
}
