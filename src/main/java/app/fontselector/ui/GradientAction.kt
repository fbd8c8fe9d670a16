package app.fontselector.ui

/**
 * An event of the shape border picker: the picker opened ([ColorHighlightNone]), a width
 * ([BorderValue]), a colour ([ColorSelection]), a gradient ([GradientSelected]) or the border
 * removed ([ShapeDeleteEvent]).
 */
interface GradientAction

/** The shape border picker's "none": the border is removed. */
data object ShapeDeleteEvent : GradientAction

/** The shape border picker opened: the border stays until a colour or a gradient is picked. */
data object ColorHighlightNone : GradientAction
