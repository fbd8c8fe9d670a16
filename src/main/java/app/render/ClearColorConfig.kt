package app.render

/** How a camera clears its target before drawing. */
sealed interface ClearColorConfig
