package uniform

/**
 * A uniform uploaded as ints: [setter] takes the location and the value (a texture unit, a count).
 * A location of -1 (no such active uniform) is passed on, and GL ignores it.
 */
class IntUniform<T>(val location: Int, val name: String, private val setter: (Int, T) -> Unit) {

    fun set(value: T) = setter(location, value)
}
