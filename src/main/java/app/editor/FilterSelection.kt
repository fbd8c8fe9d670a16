/*
 * Marker item holding a FilterMenuItem, printed by toString as Filter(filter=...).
 */
package app.editor

data class FilterSelection(val filter: FilterMenuItem) : ItemMarker {
    override fun toString(): String = "Filter(filter=$filter)"
}
