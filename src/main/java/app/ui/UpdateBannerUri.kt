/*
 * Intro update that carries a persistent map from banner type to media URL.
 */
package app.ui

import app.emit.BannerType as CategoryId
import app.media.MediaUrl as CategoryBanner
import options.PersistentMap

data class UpdateBannerUri(val banners: PersistentMap<CategoryId, CategoryBanner>) : IntroUpdate()
