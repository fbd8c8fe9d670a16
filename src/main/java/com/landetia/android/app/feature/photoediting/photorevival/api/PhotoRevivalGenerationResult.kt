/*
 * Serializable result of one generation, holding the workflow id, the feature, the variant id and
 * the produced image.
 */
package com.landetia.android.app.feature.photoediting.photorevival.api

import kotlinx.serialization.Serializable

@Serializable
public data class PhotoRevivalGenerationResult(
    public val workflowId: String,
    public val feature: PhotoRevivalFeatureId,
    public val variantId: String,
    public val image: PhotoRevivalGeneratedImage,
)
