package app.ui.paywall

import app.core3.Destination
import app.core3.Pattern2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import animation3.InterpolatorName
import app.animation.easing.CubicBezierInterpolator
import compat.composeValue

/**
 * Helpers the app's files call under this name.
 */
object IconPainter {

    /** The easing curve [name] as a cubic bezier through (0,0), ([x1],[y1]), ([x2],[y2]), (1,1). */
    @JvmStatic
    fun cubicBezier(name: String, x1: Double, y1: Double, x2: Double, y2: Double): CubicBezierInterpolator =
        CubicBezierInterpolator(InterpolatorName(name), x1, y1, x2, y2)

    /** The drawable [id]'s painter (painterResource) in the compiled form's call. */
    @JvmStatic
    fun painterResource(id: Int, composer: Composer, changed: Int): Painter =
        composer.composeValue { androidx.compose.ui.res.painterResource(id) }

    /**
     * The route of [destination] followed by [suffix]: a query ("?a={a}") is appended as it is,
     * anything else as a further path segment ("main" and "trim" give "main/trim").
     */
    @JvmStatic
    fun buildPattern(destination: Destination, suffix: String): Pattern2 =
        Pattern2(if (suffix.startsWith("?")) destination.route + suffix else destination.route + "/" + suffix)

    /** The route of [destination] with one more path argument, such as "{url}". */
    @JvmStatic
    fun appendArgument(destination: Pattern2, argument: String): Pattern2 = Pattern2(destination.route + "/" + argument)

    @JvmStatic
    fun appendArgument(destination: Destination, argument: String): Pattern2 = buildPattern(destination, argument)

    /** The route of [destination] followed by [query], which starts with "?". */
    @JvmStatic
    fun withQuery(destination: Destination, query: String): Pattern2 = Pattern2(destination.route + query)

    /** The route of [destination] followed by the query [arguments] built by argumentPattern or argumentValues. */
    @JvmStatic
    fun buildRoute(destination: Destination, arguments: String): Pattern2 = withQuery(destination, arguments)

    /** The query pattern of the optional arguments [names]: "?a={a}&b={b}". */
    @JvmStatic
    fun argumentPattern(names: () -> List<String>): String = query(names().map { it to "{$it}" })

    /** The query giving each argument its value; arguments without a value are left out. */
    @JvmStatic
    fun argumentValues(values: () -> Map<String, String?>): String =
        query(values().mapNotNull { (name, value) -> value?.let { name to it } })

    private fun query(pairs: List<Pair<String, String>>): String =
        if (pairs.isEmpty()) "" else pairs.joinToString("&", prefix = "?") { (name, value) -> "$name=$value" }
}
