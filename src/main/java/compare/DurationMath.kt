package compare

/**
 * The owner that the compiled reference to `absDistanceTo` names (`app.render2.AbsDistanceFunction`,
 * which does the arithmetic itself); the scheduling system imports it under this name.
 */
object DurationMath
