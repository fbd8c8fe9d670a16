package app.geometry

/** The linear interpolation step as its compiled-form callers write it: [delta] times [fraction], plus [start]. */
object LayoutConstants {
    @JvmStatic
    fun interpolate(delta: Float, fraction: Float, start: Float): Float = delta * fraction + start
}
