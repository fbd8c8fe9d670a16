package com.landetia.android.app.feature.photoediting.photorevival.ui.navigation

import kotlinx.serialization.Serializable
import photorevivalroute.PhotoRevivalPreviewRouteDataSerializer

/**
 * Carries only the theme id and is encoded by its custom serializer.
 */
@Serializable(with = PhotoRevivalPreviewRouteDataSerializer::class)
public data class PhotoRevivalPreviewRouteData(
    public val themeId: String,
)
