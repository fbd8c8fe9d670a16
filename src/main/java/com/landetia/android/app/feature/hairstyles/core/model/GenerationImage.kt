package com.landetia.android.app.feature.hairstyles.core.model

import hairstylesmodel.GenerationImageSerializer
import kotlinx.serialization.Serializable

/**
 * Sealed with Url as the only variant, and each variant has its own serializer.
 */
@Serializable(with = GenerationImageSerializer::class)
public sealed class GenerationImage {
    @Serializable(with = GenerationImageUrlSerializer::class)
    public data class Url(
        public val value: String,
    ) : GenerationImage()
}
