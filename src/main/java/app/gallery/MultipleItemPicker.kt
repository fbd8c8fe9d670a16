/*
 * Result source holding the items picked so far together with the duration slots, and handing the
 * items out as its flow.
 */
package app.gallery

import app.palette.ClockProvider
import options.ItemList2

data class MultipleItemPicker(
    val items: ItemList2<MarkerState>,
    val slots: DurationList,
) : ResultSource {
    /**
     * Starts with ClockProvider.EMPTY as the items when only slots are given.
     */
    constructor(slots: DurationList) : this(
        items = ClockProvider.EMPTY,
        slots = slots,
    )

    override fun getFlow(): ItemList2<MarkerState> {
        return items
    }

    override fun toString(): String = "MultipleItemPicker(data=$items, slots=$slots)"
}
