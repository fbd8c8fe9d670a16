package app.media

/**
 * How the overlay shader treats the base image's alpha; [code] is its u_alpha_mode. A transparent
 * backdrop skips the base image's alpha (SKIP_BASE).
 */
enum class OverlayAlphaMode(val code: Int) {
    DEFAULT(0),
    SKIP_BASE(1),
}
