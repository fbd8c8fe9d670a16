package app.login

import app.navigation.AnalyticsContext

/**
 * Wraps only an AnalyticsContext; instances are equal when their contexts are equal.
 */
internal data class Context internal constructor(val context: AnalyticsContext) : ByteBufferResource
