/*
 * Serializable singleton without properties, so every instance is the same value.
 */
package com.landetia.android.app.feature.ai.headshots.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object HeadshotsGenerationRouteData
