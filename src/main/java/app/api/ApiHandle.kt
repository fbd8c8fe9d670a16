/*
 * Holds a PhotoApi in a public read-only property for callers to reach.
 */
package app.api

import app.unsplash.resources.PhotoApi

internal class ApiHandle(
    val api: PhotoApi,
)
