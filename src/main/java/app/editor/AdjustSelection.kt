/*
 * Marker item holding the selected AdjustInfo, printed by toString as Adjust(selected=...).
 */
package app.editor

import app.adjust.AdjustInfo

data class AdjustSelection(val selected: AdjustInfo) : ItemMarker {
    override fun toString(): String = "Adjust(selected=$selected)"
}
