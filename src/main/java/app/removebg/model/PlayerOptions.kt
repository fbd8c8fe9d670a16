package app.removebg.model

/**
 * How the remove-background scene is set up: whether the camera's frustum is set to the scene's
 * size, and whether a transparent background shows the checkerboard.
 */
data class PlayerOptions(
    val resetFrustum: Boolean,
    val checkerboard: Boolean,
)
