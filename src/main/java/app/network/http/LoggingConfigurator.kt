/*
 * Acts as the configuration block handed to the underlying provider. It may install Ktor's Logging
 * plugin, sending output to Android's debug log, and then always runs the caller's own block.
 */
package app.network.http

import android.util.Log
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging

class LoggingConfigurator(
    private val enabled: Boolean,
    private val configBlock: HttpClientConfig<*>.() -> Unit,
    private val headerSanitizer: (String) -> Boolean,
    private val tag: String,
    private val level: LogLevel
) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        if (enabled) {
            // Logging is set up only when enabled is true. Headers for which headerSanitizer
            // returns true are masked in the log output.
            config.Logging {
                logger = object : Logger {
                    override fun log(message: String) {
                        // Every Ktor log line goes to Log.d under this instance's tag.
                        Log.d(tag, message)
                    }
                }
                this.level = this@LoggingConfigurator.level
                sanitizeHeader(predicate = headerSanitizer)
            }
        }
        // This runs on every call, and after any Logging install.
        configBlock(config)
    }
}
