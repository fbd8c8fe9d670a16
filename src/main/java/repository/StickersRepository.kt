package repository

import app.backend.UserInfoSource
import app.network.response.StickerCategory
import arrow.core.Either
import app.network.error.RemoteError

/**
 * The sticker categories as the backend lists them, each with its stickers.
 */
class StickersRepository(private val source: UserInfoSource) {
    suspend fun fetchCategories(): Either<RemoteError, List<StickerCategory>> =
        source.fetchStickerCategories()
}
