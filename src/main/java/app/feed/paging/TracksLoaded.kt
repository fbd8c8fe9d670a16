/*
 * Event carrying a loaded item list, which the reducer maps into state via ActionStateMapper with
 * mode 4.
 */
package app.feed.paging

import options.ItemList

data class TracksLoaded(
    val tracks: ItemList<*>
) : PreSelection
