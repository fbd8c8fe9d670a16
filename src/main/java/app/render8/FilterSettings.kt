package app.render8

import app.profile.Filter

data class FilterSettings(
    val filterName: Filter?,
    val strength : Float,
    val id: String,
) {
    /**
     * filterName is nullable; a null appears as "null" here.
     */
    override fun toString(): String = "Data(filterName=$filterName, strength=$strength, id=$id)"
}
