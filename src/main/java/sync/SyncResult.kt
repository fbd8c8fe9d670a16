package sync

import app.datatypes.AssetPath
import kotlin.time.Duration

/** A remote assets' sync that fetched every path it was given (app.download3.AssetSync), and how long it took. */
data class SyncSuccess(val duration: Duration)

/** A remote assets' sync that left paths unsynced: those paths, how long it took and what failed. */
data class SyncError(val remainingAssets: List<AssetPath>, val duration: Duration, val errorMessage: String)
