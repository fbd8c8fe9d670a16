package app.network.http

/**
 * Where the app's backend is. The setting is the system property `backend.url` (or the
 * environment variable BACKEND_URL); without it the app talks to a backend on this machine.
 */
object BackendSettings {
    const val PROPERTY: String = "backend.url"

    val baseUrl: String
        get() = System.getProperty(PROPERTY) ?: System.getenv("BACKEND_URL") ?: "http://127.0.0.1:8787"
}
