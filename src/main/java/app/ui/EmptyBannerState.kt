/*
 * Wraps an `ItemList` of `BannerItem` as the banner of an `IntroStateProvider`; equality and
 * hashing depend only on that list.
 */
package app.ui

import options.ItemList

class EmptyBannerState(
    override val banner: ItemList<BannerItem>,
) : IntroStateProvider {
    /**
     * `state` exposes the same list as `banner`.
     */
    val state: ItemList<BannerItem>
        get() = banner

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyBannerState) return false

        if (banner != other.banner) return false

        return true
    }

    override fun hashCode(): Int {
        return banner.hashCode()
    }

    override fun toString(): String {
        return "Empty(banner=$banner)"
    }
}
