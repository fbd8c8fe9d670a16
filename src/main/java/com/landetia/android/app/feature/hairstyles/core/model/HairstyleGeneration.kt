/*
 * Sealed, serializable outcome of a hairstyle generation, split into failures, invalid-content
 * results and success. When code branches on it, it must cover both nested sealed groups as well
 * as Success.
 */
package com.landetia.android.app.feature.hairstyles.core.model

import kotlinx.serialization.Serializable

@Serializable
public sealed class HairstyleGeneration {
    @Serializable
    public sealed class Failure : HairstyleGeneration() {
        /**
         * Both counts are stored as plain Ints; nothing here checks their sign or range.
         */
        @Serializable
        public data class DailyLimitReached(
            val countdownSeconds: Int,
            val dailyLimit: Int,
        ) : Failure()

        @Serializable
        public data object Processing : Failure()
    }

    @Serializable
    public sealed class InvalidContent : HairstyleGeneration() {
        /**
         * The two invalid-content cases differ only in whether a text string comes with the
         * result.
         */
        @Serializable
        public data object NoLocalizedMessage : InvalidContent()

        @Serializable
        public data class UseLocalizedMessage(
            val text: String,
        ) : InvalidContent()
    }

    /**
     * Success always holds two images, one labelled dark and one labelled light.
     */
    @Serializable
    public data class Success(
        val darkImage: GenerationImage,
        val lightImage: GenerationImage,
    ) : HairstyleGeneration()
}
