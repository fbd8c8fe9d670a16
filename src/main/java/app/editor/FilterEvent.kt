/*
 * Event wrapping a PickerEvent; toString prints it under the shorter name Filter.
 */
package app.editor

import app.filter4.PickerEvent

data class FilterEvent(val filterEvent: PickerEvent) : CollectFloatContinuationB {
    override fun toString(): String = "Filter(filterEvent=$filterEvent)"
}
