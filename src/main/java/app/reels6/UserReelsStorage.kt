package app.reels6

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.landetia.android.app.feature.reels.data.reel.proto.UserReels

/**
 * The delegate yields one shared DataStore for this file, whatever Context receives it.
 */
private val temporaryReelsDataStore = dataStore(
    "temporary_user_reels.pb", UserReelsSerializer
)
val Context.temporaryReelsStore: DataStore<UserReels> by temporaryReelsDataStore

/** The reels kept only while they are being made or previewed: the [ReelsRepository] over temporary_user_reels.pb. */
class TempReelsStore(dataStore: DataStore<UserReels>) : ReelsRepository(dataStore)
