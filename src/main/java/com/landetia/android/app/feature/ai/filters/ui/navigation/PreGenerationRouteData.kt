/*
 * Serializable navigation payload holding the uploaded image URLs together with the AI filter and
 * pre-generation filter data in stringified form.
 */
package com.landetia.android.app.feature.ai.filters.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
public data class PreGenerationRouteData(
    public val uploadedImageUrls: List<String>,
    public val aiFilter: StringifiedAIFilter,
    public val filtersData: StringifiedPreGenerationFiltersData,
)
