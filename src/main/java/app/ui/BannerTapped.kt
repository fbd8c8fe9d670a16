/*
 * An IntroUpdate variant that carries a single BannerItem.
 */
package app.ui

data class BannerTapped(val banner: BannerItem) : IntroUpdate()
