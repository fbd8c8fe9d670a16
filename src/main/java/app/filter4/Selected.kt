package app.filter4

/** A filter chosen in the picker: the picker's [item]. */
data class Selected(val item: FilterItem) : PickerEvent
