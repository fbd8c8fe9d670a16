/*
 * Serializable navigation payload carrying two required image strings, each with an optional
 * aspect ratio, plus a launch context.
 */
package com.landetia.android.app.feature.ai.filters.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
public data class GenerationRouteData(
    public val firstImage: String,
    public val firstImageAspectRatio: String?,
    public val secondImage: String,
    public val secondImageAspectRatio: String?,
    public val launchContext: LaunchContext,
)
