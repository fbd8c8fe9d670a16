/*
 * A serializable singleton holding no state, so it carries no values.
 */
package com.landetia.android.app.feature.ai.headshots.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object HeadshotsPackRouteData
