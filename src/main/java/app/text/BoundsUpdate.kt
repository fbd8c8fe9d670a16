/*
 * Value-compared style update that carries a ShiftVector for the bounds.
 */
package app.text

data class BoundsUpdate(
    val boundsShift: ShiftVector,

    ) : TextStyleUpdate
