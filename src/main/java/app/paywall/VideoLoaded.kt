/*
 * Carries a video URI as a plain, unparsed String in a CallbackOverlay.
 */
package app.paywall

data class VideoLoaded(
    val uri: String
) : CallbackOverlay
