package app.fontselector.ui

/**
 * An event of the shape colour picker: a colour ([ColorHighlight]), a gradient ([GradientChosen])
 * or the fill cleared ([ToolCancelEvent]).
 */
interface GradientChoice

/** The shape colour picker's "none": the fill is cleared. */
data object ToolCancelEvent : GradientChoice
