package app.reels6

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.landetia.android.app.feature.reels.data.reel.proto.UserReels

/**
 * The delegate gives one DataStore per process for user_reels.pb.
 */
val Context.dataStore: DataStore<UserReels> by dataStore("user_reels.pb", UserReelsSerializer)

/** The reels saved on this device: the [ReelsRepository] over the user_reels.pb store. */
class ReelsStore(dataStore: DataStore<UserReels>) : ReelsRepository(dataStore)
