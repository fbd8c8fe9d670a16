/*
 * Serializable arguments whose optional test source defaults to null, so input without that key
 * decodes to null.
 */
package com.landetia.android.app.feature.photoediting.photorevival.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
public data class PhotoRevivalGenerationRouteData(
    public val testSource: PhotoRevivalGenerationTestSourceRouteData? = null,
)
