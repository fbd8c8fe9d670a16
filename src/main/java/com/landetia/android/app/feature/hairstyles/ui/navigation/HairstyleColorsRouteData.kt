package com.landetia.android.app.feature.hairstyles.ui.navigation

import hairstylesroute.HairstyleColorsRouteDataSerializer
import kotlinx.serialization.Serializable

/**
 * colorId and photoSourceRootNonce may be null, but originRoot and the flag are always required.
 */
@Serializable(with = HairstyleColorsRouteDataSerializer::class)
public data class HairstyleColorsRouteData(
    public val colorId: String?,
    public val originRoot: HairstylesPhotoFlowOriginRoot,
    public val photoSourceRootNonce: String?,
    public val preserveCurrentGenerationState: Boolean,
)
