package app.ui

/**
 * A home banner (RemoveBgBanner, TextStyleBanner): its placeholder art, its loaded picture and its
 * button's text. The Kotlin form of BannerItem.java (which has other getters, read nowhere), sealed
 * as the banner updates' `when` needs.
 */
sealed interface BannerItem {
    val placeholderRes: Int
    val uri: String?
    val buttonTextRes: Int
}
