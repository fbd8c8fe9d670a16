package app.routing

import app.core3.Labeled
import app.core3.NavActionTarget
import app.core3.Pattern2
import app.core3.QueryBuilder
import app.ui.paywall.IconPainter

/**
 * The route under this one: a query suffix ("?a={a}") is appended as it is, any other suffix as a
 * path segment ("reels" with "export" gives "reels/export").
 */
fun Labeled.withSuffix(suffix: String): Pattern2 =
    Pattern2(if (suffix.startsWith("?")) label + suffix else "$label/$suffix")

/** This route followed by the query [arguments] (argumentsOf): "reels/export" with "?id={id}". */
fun Labeled.withArguments(arguments: String): Pattern2 = Pattern2(label + arguments)

/**
 * The query pattern of the optional arguments that [placeholders] adds to a QueryBuilder
 * (ConfigBlock 7, 17): "?a={a}&b={b}".
 */
fun argumentsOf(placeholders: (QueryBuilder) -> Any?): String {
    val builder = QueryBuilder(NavActionTarget())
    placeholders(builder)
    return IconPainter.argumentValues { builder.parameters }
}
