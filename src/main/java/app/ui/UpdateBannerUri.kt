package app.ui

import options.PersistentMap

/**
 * Map keys make banners unique per category id.
 */
data class UpdateBannerUri(val banners: PersistentMap<CategoryId, CategoryBanner>) : IntroUpdate()
