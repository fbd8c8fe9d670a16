package app.cache2

import arrow.fx.coroutines.ExitCase
import java.util.UUID

suspend fun RemoteSyncCheck(it: ExitCase, store: SessionStore, uuid: UUID) {
    // Nothing is fetched when the scope completed, and the fetched result is discarded.
    if (it != ExitCase.Completed)
        store.dataStore.fetchByKey(uuid.toString())
}
