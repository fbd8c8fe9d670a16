package app.startup

/**
 * The application component's entry point for the startup pieces: the editor preview
 * (app.dradelix.PreviewAppFactory) takes the shared entity processor and font registry from it.
 */
interface StartupComponent {
    fun appComponents(): AppComponents
}
