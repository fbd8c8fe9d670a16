package app.backend

import app.network.http.BackendSettings
import org.junit.rules.ExternalResource
import java.io.File

/**
 * Runs stubs/backend/server.py on a free loopback port for the test and points the app's
 * backend.url setting at it.
 */
class BackendStub : ExternalResource() {
    private lateinit var process: Process
    lateinit var url: String
        private set

    override fun before() {
        process = ProcessBuilder("python3", File("stubs/backend/server.py").absolutePath, "--port", "0")
            .redirectErrorStream(true)
            .start()
        val line = process.inputStream.bufferedReader().readLine() ?: error("backend stub did not start")
        url = line.substringAfter(" on ")
        System.setProperty(BackendSettings.PROPERTY, url)
    }

    override fun after() {
        System.clearProperty(BackendSettings.PROPERTY)
        process.destroy()
        process.waitFor()
    }
}
