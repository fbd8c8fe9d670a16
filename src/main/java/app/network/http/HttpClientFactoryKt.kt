package app.network.http

import io.ktor.client.plugins.logging.LogLevel
import kotlinx.serialization.json.Json

/**
 * Shared JSON configuration for Ktor clients.
 */
val defaultJson: Json = Json { ignoreUnknownKeys = true }

/**
 * Pairs this factory with defaultJson; clients get Logging, if enabled, then ContentNegotiation,
 * then the caller's config.
 */
fun LoggingHttpClientFactory.toJsonClientFactory(): KtorHttpClientFactory =
    KtorHttpClientFactory(this, defaultJson)

/**
 * Wraps this provider in a [LoggingHttpClientFactory]; logging is passed as disabled.
 */
fun HttpClientProvider.withLogging(
    tag: String,
    level: LogLevel = LogLevel.ALL,
    headerSanitizer: (String) -> Boolean = { false }
): LoggingHttpClientFactory =
    LoggingHttpClientFactory(
        delegate = this,
        enabled = false,
        headerSanitizer = headerSanitizer,
        tag = tag,
        level = level
    )
