/*
 * Intro state while loading, holding only the banner list; equality, hash and text form all come
 * from that list alone.
 */
package app.ui

import options.ItemList

class LoadingState(banner: ItemList<BannerItem>) : IntroStateProvider {
    override val banner: ItemList<BannerItem> = banner

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingState) return false

        return banner == other.banner
    }

    override fun hashCode(): Int = banner.hashCode()

    override fun toString(): String = "Loading(banner=$banner)"
}
