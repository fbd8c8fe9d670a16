package com.landetia.android.app.feature.ai.filters.ui.navigation

import kotlinx.serialization.Serializable

/**
 * How the AI filters' generation route was opened (GenerationRouteData). No file reads a member of it.
 */
@Serializable
class LaunchContext
