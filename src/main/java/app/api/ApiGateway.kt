/*
 * Holds a PhotoApi in a public read-only property for callers to reach.
 */
package app.api

import app.unsplash.resources.PhotoApi

internal class ApiGateway(
    val api: PhotoApi,
)
