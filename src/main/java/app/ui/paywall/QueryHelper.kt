package app.ui.paywall

import animation3.InterpolatorName
import app.animation.easing.FunctionInterpolator

/**
 * Helpers the app's files call under this name.
 */
object QueryHelper {

    /** The easing curve [name] given by a function of the linear progress (ConfigBlock's curves: Float to Float). */
    @JvmStatic
    fun functionInterpolator(name: String, function: (Any?) -> Any?): FunctionInterpolator =
        FunctionInterpolator(InterpolatorName(name)) { function(it) as Float }
}
