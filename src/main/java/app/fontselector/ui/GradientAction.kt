package app.fontselector.ui

/**
 * An event of the shape border picker: a width ([BorderValue]), a colour ([ColorSelection]), a
 * gradient ([GradientSelected]) or the border removed ([ShapeDeleteEvent]).
 */
interface GradientAction

/** The shape border picker's "none": the border is removed. */
data object ShapeDeleteEvent : GradientAction
