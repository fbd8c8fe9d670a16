package app.richtext

/**
 * The bound a text is laid out in: lines break at [width]. LayoutProperties and LayoutMetrics
 * carry it; TextEntityHelper builds it from the layout config's width.
 */
data class PageIndexResult(val width: Float)
