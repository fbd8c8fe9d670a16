package paint

/** The background picker's tab ([app.background.picker.PickerTab]) as the analytics name it. */
typealias PaintType = app.background.picker.PickerTab

fun paintTypeName(type: PaintType): String {
	// The when is exhaustive, so a new PaintType fails to compile until it is named here.
	return when(type) {
		PaintType.Color -> "Color"
		PaintType.Gradient -> "Gradient"
		PaintType.Pattern -> "Pattern"
		PaintType.Media -> "Media"
		PaintType.Unsplash -> "Unsplash"
	}
}
