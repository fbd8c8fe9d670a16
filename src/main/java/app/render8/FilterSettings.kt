/*
 * Holds a filter name, its strength and an id, and toString prints them under the label Data.
 */
package app.render8

import com.landetia.android.app.core.model.data.FilterName as Filter

data class FilterSettings(
    val filterName: Filter?,
    val strength : Float,
    val id: String,
) {
    override fun toString(): String = "Data(filterName=$filterName, strength=$strength, id=$id)"
}
