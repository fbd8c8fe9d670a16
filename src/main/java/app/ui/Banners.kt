/*
 * Holds a default list of two banners and two functions that rebuild an IntroStateProvider around
 * a changed banner list. The state keeps its concrete variant. applyBanners fills banner URIs from
 * a map keyed by BannerType. withEnabledFlag sets introShown on the remove-background banner.
 */
package app.ui

import app.emit.BannerType
import app.media.MediaUrl
import com.landetia.android.app.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap

object Banners {
  /**
   * Both defaults start with a null uri, so until applyBanners supplies URLs only their
   * placeholder drawables are known.
   */
  @JvmStatic
  val defaultBanners: ImmutableList<BannerItem> = persistentListOf(
    RemoveBgBanner(uri = null, placeholderRes = R.drawable.home_banner_remove_bg_placeholder, introShown = false),
    TextStyleBanner(
      placeholderRes = R.drawable.home_banner_fonts_placeholder,
      buttonTextRes = R.string.banner_try_now,
      uri = null
    )
  )

  @JvmStatic
  fun applyBanners(content: IntroStateProvider, banners: PersistentMap<BannerType, MediaUrl>): IntroStateProvider {
    // A missing map key keeps the old uri. For example, a map holding only REMOVE_BG updates the
    // remove-background banner and leaves the text-style banner's uri as it was.
    val updated = content.banner.map { banner ->
      when (banner) {
        is RemoveBgBanner -> banner.copy(
          uri = banners[BannerType.REMOVE_BG]?.url ?: banner.uri
        )
        is TextStyleBanner -> TextStyleBanner(
          placeholderRes = banner.placeholderRes,
          buttonTextRes = banner.buttonTextRes,
          uri = banners[BannerType.TEXT_STYLE]?.url ?: banner.uri
        )
      }
    }.toPersistentList()
    // Returns the same state variant the caller passed in. TemplatesState is copied so that its
    // fields other than banner survive.
    return when (content) {
      is EmptyBannerState -> EmptyBannerState(updated)
      is LoadingState -> LoadingState(updated)
      is TemplatesState -> content.copy(banner = updated)
    }
  }

  @JvmStatic
  fun withEnabledFlag(content: IntroStateProvider, enabled: Boolean): IntroStateProvider {
    // Only RemoveBgBanner carries introShown; every other banner passes through unchanged.
    val updated = content.banner.map { banner ->
      when (banner) {
        is RemoveBgBanner -> banner.copy(introShown = enabled)
        else -> banner
      }
    }.toPersistentList()
    return when (content) {
      is EmptyBannerState -> EmptyBannerState(updated)
      is LoadingState -> LoadingState(updated)
      is TemplatesState -> content.copy(banner = updated)
    }
  }
}
