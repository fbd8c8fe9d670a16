package app.media

/** A loaded banner's picture address (Banners.applyBanners reads its url). */
data class MediaUrl(val url: String)
