package app.fill.event

import assets2.Alignment

/**
 * Data class; equal alignments give equal updates.
 */
internal data class TextAlign(val align: Alignment) : FillUpdate
