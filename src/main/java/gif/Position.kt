package gif

/** A frame's top-left corner on the logical screen. */
data class Position(val left: Int, val top: Int)
