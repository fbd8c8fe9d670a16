package app.ui

import kotlinx.collections.immutable.ImmutableList

/**
 * The templates tab's state: empty, loading or the loaded templates, each with the home banners.
 * The Kotlin form of IntroStateProvider.java, whose Java interface cannot be sealed, as the
 * banner updates' `when` over the three states needs.
 */
sealed interface IntroStateProvider {
    val banner: ImmutableList<BannerItem>
}
