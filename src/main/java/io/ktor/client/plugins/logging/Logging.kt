/*
 * Logging is a function value that creates a new LoggingConfig on each call.
 */
package io.ktor.client.plugins.logging

val Logging: () -> LoggingConfig = ::LoggingConfig
