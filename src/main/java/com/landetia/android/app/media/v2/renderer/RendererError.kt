/*
 * Unchecked exception for renderer failures, carrying an optional message and cause.
 */
package com.landetia.android.app.media.v2.renderer

class RendererError(
    message: String?,
    cause: Throwable?,
) : RuntimeException(message, cause)
