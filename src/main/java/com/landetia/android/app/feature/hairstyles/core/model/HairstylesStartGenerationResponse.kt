/*
 * Serializable answer to a start request: either Completed, carrying the image at once, or Queued,
 * carrying only a job id string and no image yet.
 */
package com.landetia.android.app.feature.hairstyles.core.model

import kotlinx.serialization.Serializable

@Serializable
public sealed class HairstylesStartGenerationResponse {
    @Serializable
    public data class Completed(
        public val result: GenerationImage,
    ) : HairstylesStartGenerationResponse()

    @Serializable
    public data class Queued(
        public val jobId: String,
    ) : HairstylesStartGenerationResponse()
}
