/*
 * Serializable navigation arguments for the colours screen; colorId and photoSourceRootNonce may
 * be null, and the boolean flag is required.
 */
package com.landetia.android.app.feature.hairstyles.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
public data class HairstyleColorsRouteData(
    public val colorId: String?,
    public val originRoot: HairstylesPhotoFlowOriginRoot,
    public val photoSourceRootNonce: String?,
    public val preserveCurrentGenerationState: Boolean,
)
