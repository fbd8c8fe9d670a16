package uniform

import gl.Resettable
import gl.UniformLocation

/**
 * A uniform uploaded as ints or a single float: [setter] takes the location and the value (a texture
 * unit, a count, a float). A location of -1 (no such active uniform) is passed on, and GL ignores it.
 */
class IntUniform<T>(val location: Int, val name: String, private val setter: (UniformLocation, T) -> Any?) : Resettable {

    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        setter(UniformLocation(location), value as T)
    }

    /** Holds nothing between uploads. */
    override fun clear() = Unit
}
