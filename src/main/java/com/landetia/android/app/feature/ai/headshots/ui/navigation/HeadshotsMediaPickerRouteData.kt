/*
 * Serializable object with no fields, so it has nothing to pass along.
 */
package com.landetia.android.app.feature.ai.headshots.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object HeadshotsMediaPickerRouteData
