package com.landetia.android.app.feature.photoediting.photorevival.ui.navigation

import kotlinx.serialization.Serializable

/**
 * The test source a photo-revival generation route may carry. No file reads a member of it.
 */
@Serializable
class PhotoRevivalGenerationTestSourceRouteData
