/*
 * Decorates another provider. Each createClient call wraps the caller's block in a
 * LoggingConfigurator that carries this factory's logging settings, then hands it to the delegate.
 */
package app.network.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.logging.LogLevel

/**
 * Creates Ktor HttpClient with optional logging.
 */
class LoggingHttpClientFactory(
    private val delegate: HttpClientProvider,
    private val enabled: Boolean,
    private val headerSanitizer: (String) -> Boolean,
    private val tag: String,
    private val level: LogLevel
) : HttpClientProvider {
    /**
     * LoggingConfigurator is itself a function of HttpClientConfig, so it fits the delegate's
     * config parameter directly.
     */
    override fun createClient(config: HttpClientConfig<*>.() -> Unit): HttpClient =
        delegate.createClient(LoggingConfigurator(enabled, config, headerSanitizer, tag, level))
}
