/*
 * Declares a serializable singleton with no fields, so it carries no data.
 */
package com.landetia.android.app.feature.ai.headshots.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object HeadshotsAgeRouteData
