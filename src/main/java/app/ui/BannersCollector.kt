package app.ui

import app.emit.BannerType
import app.media.MediaUrl
import app.obsalin.ObsaLin
import app.reel.sink.Sink
import kotlinx.collections.immutable.toPersistentMap

/**
 * The home banners' pictures are the files of the asset store's "banners" folder (AssetTreeBuilder
 * 17): home_banner_remove_bg.mp4 for the remove-background banner, home_banner_fonts.mp4 for the
 * text-style banner.
 */
private val ObsaLin.bannerType: BannerType?
    get() = when (path.value.substringAfterLast('/')) {
        "home_banner_remove_bg.mp4" -> BannerType.REMOVE_BG
        "home_banner_fonts.mp4" -> BannerType.TEXT_STYLE
        else -> null
    }

/** A file of the banners folder is shown when it is one of the banners' pictures. */
fun ObsaLin.isActive(): Boolean = bannerType != null

/** Sends the banners' pictures to the templates tab as UpdateBannerUri (ScopeLauncher). */
class BannersCollector(private val bannerState: Sink) : suspend (List<ObsaLin>) -> Unit {
    override suspend fun invoke(banners: List<ObsaLin>) {
        bannerState.invoke(UpdateBannerUri(banners.associate { it.bannerType!! to MediaUrl(it.uri) }.toPersistentMap()))
    }
}
