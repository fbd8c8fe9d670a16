package app.draw

/**
 * The selection border's handles, in the order SelectionState.resizeFromSide reads their ordinals: the four edges
 * (each moves its two corners), then the four corners (each keeps its opposite corner fixed).
 */
enum class HandleSide {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
}
