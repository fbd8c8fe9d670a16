/*
 * Serializable navigation arguments made of a single required theme id.
 */
package com.landetia.android.app.feature.photoediting.photorevival.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
public data class PhotoRevivalPreviewRouteData(
    public val themeId: String,
)
