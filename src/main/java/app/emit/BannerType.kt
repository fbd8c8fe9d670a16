package app.emit

/** Which home banner a loaded banner picture is for (Banners.applyBanners). */
enum class BannerType { REMOVE_BG, TEXT_STYLE }
