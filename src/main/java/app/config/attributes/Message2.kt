package app.config.attributes

/** An EGL set-up failure told in words (no config matched, framebuffer incomplete). */
data class Message2(val message: String) : DisplayState {
    override fun toString(): String = "Message(message=$message)"
}
