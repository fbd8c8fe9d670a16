package app.cache2

import app.network2.FrameSource
import java.util.UUID

suspend fun RemoteSyncCheck(it: FrameSource, store: SessionStore, uuid: UUID) {
    // Nothing is fetched for an Empty source, and the fetched result is discarded.
    if (it != FrameSource.Empty)
        store.dataStore.fetchByKey(uuid.toString())
}
