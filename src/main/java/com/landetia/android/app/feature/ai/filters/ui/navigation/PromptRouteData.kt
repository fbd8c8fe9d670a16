/*
 * Serializable route payload pairing a stringified AI filter with the list of uploaded image URLs.
 */
package com.landetia.android.app.feature.ai.filters.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
public data class PromptRouteData(
    public val aiFilter: StringifiedAIFilter,
    public val uploadedImageUrls: List<String>,
)
