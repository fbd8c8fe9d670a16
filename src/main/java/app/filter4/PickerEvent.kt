package app.filter4

/**
 * An event of the filter picker: a filter's strength picked ([ValuePicked]), the picker confirmed
 * ([ConfirmPicker]) or cancelled ([CancelPicker]), a filter selected, or its preview images updated.
 */
interface PickerEvent
