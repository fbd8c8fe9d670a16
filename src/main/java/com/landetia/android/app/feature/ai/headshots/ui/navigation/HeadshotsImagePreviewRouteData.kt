/*
 * Declares a data-less serializable object that has exactly one instance.
 */
package com.landetia.android.app.feature.ai.headshots.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object HeadshotsImagePreviewRouteData
