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

    companion object
}
