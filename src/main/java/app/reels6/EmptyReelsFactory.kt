package app.reels6

import com.landetia.android.app.feature.reels.data.reel.proto.UserReels

/**
 * Creates empty user reels.
 */
object EmptyReelsFactory {
    /**
     * Creates an empty [UserReels], ignoring the given one.
     */
    suspend fun create(reels: UserReels): UserReels {
        // The given reels are never read; the result always has no reels.
        return UserReels.newBuilder().build()
    }
}
