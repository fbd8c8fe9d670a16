package app.mesh

/**
 * A quarter-turn rotation of an image or a quad, clockwise in degrees.
 */
enum class Rotation(val degrees: Int) {
    Straight(0),
    Clockwise(90),
    UpsideDown(180),
    CounterClockwise(270);

    /** A quarter turn either way swaps width and height. */
    fun isSideways(): Boolean = this == Clockwise || this == CounterClockwise

    companion object {
        /** The rotation of [degrees] turned into 0..359 (-90 is 270), or null for no quarter turn. */
        fun fromDegrees(degrees: Int): Rotation? = entries.firstOrNull { it.degrees == Math.floorMod(degrees, 360) }
    }
}
