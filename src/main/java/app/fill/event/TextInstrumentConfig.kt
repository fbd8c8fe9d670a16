/*
 * Holds the allowed value ranges for text size, kerning and leading, each with a default that a
 * caller can override one at a time.
 */
package app.fill.event

import app.range.ClosedFloatRange

internal data class TextInstrumentConfig(
    val textSizeValueRange: ClosedFloatRange = ClosedFloatRange(30F, 450F),
    val kerningValueRange: ClosedFloatRange = ClosedFloatRange(.5F, 3F),
    val leadingValueRange: ClosedFloatRange = ClosedFloatRange(.3F, 3F)
)
