package app.ui.slider

/**
 * The slider's default sizes in dp, the values of SliderDefaults (the compiled form, still out): the track's
 * stroke (sliderContent's minWidth) and the thumb's radius (its maxWidth).
 */
object SliderDimens {
    const val minWidth: Float = 2f
    const val maxWidth: Float = 10f
}
