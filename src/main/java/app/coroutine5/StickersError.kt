package app.coroutine5

import arrow.core.Either
import stickers2.StickerCategoryInfo

/**
 * Why the sticker categories could not be loaded: no network ([stickers2.MediaFailure]), another
 * backend error ([stickers2.AssetList]) or an [UnknownError].
 */
interface StickersError

typealias StickersResult = Either<StickersError, List<StickerCategoryInfo>>
