/*
 * Adds JSON content negotiation on top of a LoggingHttpClientFactory. Each client is built by
 * passing through this class, then the logging factory, then that factory's provider.
 */
package app.network.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Creates Ktor HttpClient configured with the given JSON instance.
 */
class KtorHttpClientFactory(
    private val engine: LoggingHttpClientFactory,
    private val json: Json
) : HttpClientProvider {
    /**
     * ContentNegotiation is installed before config() runs, so the caller's block is applied after
     * JSON support is already present.
     */
    override fun createClient(config: HttpClientConfig<*>.() -> Unit): HttpClient =
        engine.createClient {
            install(ContentNegotiation) { json(json) }
            config()
        }
}
