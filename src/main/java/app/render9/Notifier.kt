package app.render9

/** Told after each frame the GL renderer draws (GlRenderer's notifier). */
interface Notifier {
    fun onFrame()
}
