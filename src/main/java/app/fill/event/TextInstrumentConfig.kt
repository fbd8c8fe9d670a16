package app.fill.event

/**
 * Defaults: size 30 to 450, kerning 0.5 to 3, leading 0.3 to 3; each overridable by name.
 */
internal data class TextInstrumentConfig(
    val textSizeValueRange: ClosedFloatingPointRange<Float> = 30F..450F,
    val kerningValueRange: ClosedFloatingPointRange<Float> = .5F..3F,
    val leadingValueRange: ClosedFloatingPointRange<Float> = .3F..3F
)
