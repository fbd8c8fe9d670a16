package com.landetia.android.app.feature.hairstyles.core.model

import hairstylesmodel.HairstyleGenerationSerializer
import kotlinx.serialization.Serializable

/**
 * InvalidContent is a direct subtype rather than a Failure subtype, so a when over Failure does
 * not cover it.
 */
@Serializable(with = HairstyleGenerationSerializer::class)
public sealed class HairstyleGeneration {
    @Serializable(with = HairstyleGenerationFailureSerializer::class)
    public sealed class Failure : HairstyleGeneration() {
        /**
         * countdownSeconds and dailyLimit are plain Ints, and no range is enforced here.
         */
        @Serializable(with = HairstyleGenerationFailureDailyLimitReachedSerializer::class)
        public data class DailyLimitReached(
            val countdownSeconds: Int,
            val dailyLimit: Int,
        ) : Failure()

        @Serializable(with = HairstyleGenerationFailureProcessingSerializer::class)
        public data object Processing : Failure()
    }

    @Serializable(with = HairstyleGenerationFailureInvalidContentSerializer::class)
    public sealed class InvalidContent : HairstyleGeneration() {
        @Serializable(with = HairstyleGenerationFailureInvalidContentNoLocalizedMessageSerializer::class)
        public data object NoLocalizedMessage : InvalidContent()

        @Serializable(with = HairstyleGenerationFailureInvalidContentUseLocalizedMessageSerializer::class)
        public data class UseLocalizedMessage(
            val text: String,
        ) : InvalidContent()
    }

    /**
     * Success always holds two images, one dark and one light, and neither may be null.
     */
    @Serializable(with = HairstyleGenerationSuccessSerializer::class)
    public data class Success(
        val darkImage: GenerationImage,
        val lightImage: GenerationImage,
    ) : HairstyleGeneration()
}
