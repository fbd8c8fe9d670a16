package S5

import app.datatypes.Resolution

/** The short-named size helpers that the compiled-form code calls. */
object N_2 {
    /** The width to height ratio of [size] (a reel's frame, for its preview card's aspect ratio). */
    @JvmStatic
    fun k(size: Resolution): Float = size.width.toFloat() / size.height
}
