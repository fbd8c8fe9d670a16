/*
 * Trim destination under MainRoute whose ROUTE_PATTERN declares uri, duration, trim start, trim
 * end and layer_id arguments. parseTrimRange reads the two trim bounds back from a
 * SavedStateHandle.
 */
package app.navigation

import androidx.lifecycle.SavedStateHandle
import app.core3.Destination
import app.core3.Pattern2
import app.ui.paywall.IconPainter

object TrimRoute : Destination {

    val routeRef: Pattern2 = IconPainter.buildPattern(MainRoute, "trim")

    override val route: String
        get() = routeRef.route

    /**
     * This is a member extension, so it can only be called where TrimRoute is the receiver in
     * scope, for example inside with(TrimRoute).
     */
    fun SavedStateHandle.parseTrimRange(): LongRange {
        // A missing bound defaults to 0, so with no arguments the result is 0..0. A non-numeric
        // string makes toLong throw NumberFormatException.
        val start = this.get<String>("trim_range_start")?.toLong() ?: 0L
        val end = this.get<String>("trim_range_end")?.toLong() ?: 0L
        // For example, "100" and "500" give 100..500; if start is greater than end, the LongRange
        // is empty.
        return start..end
    }

    val ROUTE_PATTERN: String = IconPainter.buildRoute(
        this,
        IconPainter.argumentPattern { listOf("uri", "duration", "trim_range_start", "trim_range_end", "layer_id") },
    ).route
}
