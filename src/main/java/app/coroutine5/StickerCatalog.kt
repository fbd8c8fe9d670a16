/*
 * Loads sticker categories from the repository, keeps and orders only those in a fixed list, and
 * turns them into display models. loadStickers runs the fetch inside an either block, so a failed
 * fetch skips sorting and mapping. The result is then folded so that only the failure side
 * changes, from a remote error to a sticker error.
 */
package app.coroutine5

import app.network.response.StickerCategory
import arrow.core.Either
import arrow.core.raise.either
import app.network.error.NetworkError
import app.network.error.RemoteError
import repository.StickersRepository
import stickers2.AnimatedSticker
import stickers2.AssetList
import stickers2.MediaFailure
import stickers2.StickerCategoryInfo

class StickerCatalog(private val repository: StickersRepository) {

    suspend fun loadStickers(): StickersResult =
        either {
            val data: List<StickerCategory> = repository.fetchCategories().bind()
            sortedCategories(data).toCategories()
        }.fold(
            ifRight = { Either.Right(it) },
            ifLeft = { Either.Left(it.toError()) }
        )

    /**
     * Network errors become MediaFailure, and every other remote error becomes AssetList.
     */
    private fun RemoteError.toError(): StickersError = when (this) {
        is NetworkError -> MediaFailure
        else -> AssetList
    }

    private fun List<StickerCategory>.toCategories(): List<StickerCategoryInfo> =
        map { category ->
            StickerCategoryInfo(
                category = category.category,
                localizedCategory = category.localizedCategory,
                stickers = category.stickers.mapTo(ArrayList()) {
                    AnimatedSticker(
                        id = it.id,
                        type = it.type,
                        image = it.image,
                        files = it.files,
                        paid = it.paid,
                    )
                }
            )
        }

    // Orders the categories as listed below and drops any category not listed.
    private fun sortedCategories(
        stickerCategories: List<StickerCategory>,
    ): List<StickerCategory> = categories.flatMap { selected ->
        stickerCategories.filter { it.category == selected }
    }

    private companion object {
        /**
         * Fetched categories that share a listed name are all kept in their fetched order; for
         * example, two "Sale" entries both come after any "Halloween" entries.
         */
        val categories = listOf(
            "Halloween",
            "Sale",
            "Nature",
            "Background",
            "Love",
            "Highlight",
            "Art",
            "Text",
            "Christmas",
            "Balloon Letters Light",
            "Balloon Letters Dark"
        )
    }
}
