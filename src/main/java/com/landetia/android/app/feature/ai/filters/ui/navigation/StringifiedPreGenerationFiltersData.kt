package com.landetia.android.app.feature.ai.filters.ui.navigation

import kotlinx.serialization.Serializable

/**
 * The pre-generation filters' data, carried as its string form by PreGenerationRouteData. No file reads a member of it.
 */
@Serializable
class StringifiedPreGenerationFiltersData
