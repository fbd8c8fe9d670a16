package com.landetia.android.app.feature.hairstyles.core.model

import hairstylesmodel.HairstylesStartGenerationResponseSerializer
import kotlinx.serialization.Serializable

/**
 * Completed already holds the result image, while Queued holds only a jobId and no image.
 */
@Serializable(with = HairstylesStartGenerationResponseSerializer::class)
public sealed class HairstylesStartGenerationResponse {
    @Serializable(with = HairstylesStartGenerationResponseSerializerCompleted::class)
    public data class Completed(
        public val result: GenerationImage,
    ) : HairstylesStartGenerationResponse()

    @Serializable(with = HairstylesStartGenerationResponseSerializerQueued::class)
    public data class Queued(
        public val jobId: String,
    ) : HairstylesStartGenerationResponse()
}
