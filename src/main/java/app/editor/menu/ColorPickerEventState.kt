package app.editor.menu

import app.editor.CollectFloatContinuationB
import app.ui4.ColorProvider

/** The colour picker's event (a preview, a confirmed or a reset colour) as the editor's screen takes it. */
data class ColorPickerEventState(val value: ColorProvider) : CollectFloatContinuationB
