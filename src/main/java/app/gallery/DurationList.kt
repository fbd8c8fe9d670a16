/*
 * Wraps a list of Long durations, recording its size once when constructed.
 */
package app.gallery

import options.ItemList

data class DurationList(
    val durations: ItemList<Long>,
) {
    val size = durations.size

    override fun toString(): String = "Duration(durations=$durations)"
}
