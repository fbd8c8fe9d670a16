package com.landetia.android.app.feature.photoediting.photorevival.api

import kotlinx.serialization.Serializable
import photorevivalmodel.PhotoRevivalGenerationResultSerializer

/**
 * Groups workflowId, feature and variantId with the image, and none of them may be null.
 */
@Serializable(with = PhotoRevivalGenerationResultSerializer::class)
public data class PhotoRevivalGenerationResult(
    public val workflowId: String,
    public val feature: PhotoRevivalFeatureId,
    public val variantId: String,
    public val image: PhotoRevivalGeneratedImage,
)
