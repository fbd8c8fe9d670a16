package paint

/** The background picker's tab ([app.background.picker.PickerTab]) as the analytics name it. */
typealias PaintType = app.background.picker.PickerTab
