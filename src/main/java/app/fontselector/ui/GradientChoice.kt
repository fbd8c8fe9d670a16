package app.fontselector.ui

/**
 * An event of the shape colour picker: the picker opened ([PickerOpened]), a colour
 * ([ColorHighlight]), a gradient ([GradientChosen]) or the fill cleared ([ToolCancelEvent]).
 */
interface GradientChoice

/** The shape colour picker's "none": the fill is cleared. */
data object ToolCancelEvent : GradientChoice

/** The shape colour picker opened: the fill stays until a colour or a gradient is picked. */
data object PickerOpened : GradientChoice
