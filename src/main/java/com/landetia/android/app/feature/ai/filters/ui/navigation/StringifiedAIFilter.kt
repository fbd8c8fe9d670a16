package com.landetia.android.app.feature.ai.filters.ui.navigation

import kotlinx.serialization.Serializable

/**
 * The chosen AI filter, carried as its string form by the prompt and pre-generation routes. No file reads a member of it.
 */
@Serializable
class StringifiedAIFilter
