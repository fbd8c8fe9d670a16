package app.ui4

/** A pointer's position as a fraction of the touched area, from edge to edge. */
internal val FractionRange: ClosedFloatingPointRange<Float> = 0f..1f
