package app.reels6

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.landetia.android.app.feature.reels.data.reel.proto.UserReels

/**
 * The delegate gives one DataStore per process for user_reels.pb.
 */
val Context.dataStore: DataStore<UserReels> by dataStore("user_reels.pb", UserReelsSerializer)
