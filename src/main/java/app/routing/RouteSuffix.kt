package app.routing

import app.core3.Labeled
import app.core3.Pattern2

/**
 * The route under this one: a query suffix ("?a={a}") is appended as it is, any other suffix as a
 * path segment ("reels" with "export" gives "reels/export").
 */
fun Labeled.withSuffix(suffix: String): Pattern2 =
    Pattern2(if (suffix.startsWith("?")) label + suffix else "$label/$suffix")
