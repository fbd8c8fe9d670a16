/*
 * I/O exception for failed Unsplash requests whose message embeds the HTTP status and response
 * body.
 */
package com.landetia.android.app.unsplash.api

import io.ktor.http.HttpStatusCode
import java.io.IOException

internal data class UnsplashApiError(val status: HttpStatusCode, val body: String?) :
    IOException(
        """Failed to load
    Status: $status
    Body: $body
"""
            .trimIndent()
    )
