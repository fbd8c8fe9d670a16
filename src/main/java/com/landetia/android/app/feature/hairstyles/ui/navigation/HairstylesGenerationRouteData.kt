/*
 * Serializable navigation arguments for the generation screen; hairstyleId is required, while
 * photoSourceRootNonce may be null.
 */
package com.landetia.android.app.feature.hairstyles.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
public data class HairstylesGenerationRouteData(
    public val hairstyleId: String,
    public val originRoot: HairstylesPhotoFlowOriginRoot,
    public val photoSourceRootNonce: String?,
    public val scrollToTop: Boolean,
)
