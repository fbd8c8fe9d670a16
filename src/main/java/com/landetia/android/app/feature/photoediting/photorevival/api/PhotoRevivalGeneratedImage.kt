package com.landetia.android.app.feature.photoediting.photorevival.api

import kotlinx.serialization.Serializable
import photorevivalmodel.PhotoRevivalGeneratedImageSerializer

/**
 * Same shape as the hairstyles GenerationImage, but a distinct type with its own serializers.
 */
@Serializable(with = PhotoRevivalGeneratedImageSerializer::class)
public sealed class PhotoRevivalGeneratedImage {
    @Serializable(with = PhotoRevivalGeneratedImageUrlSerializer::class)
    public data class Url(
        public val value: String,
    ) : PhotoRevivalGeneratedImage()
}
