/*
 * Serializable navigation payload for the generation preview screen. It holds a product id, an
 * optional image URL and aspect ratio, and two sealed choices: one for how the screen was launched
 * and one for the feature-specific data.
 */
package com.landetia.android.app.feature.ai.common.ui.generation.preview

import com.landetia.android.app.feature.ai.headshots.core.Gender

import kotlinx.serialization.Serializable

@Serializable
public data class GenerationPreviewRouteData(
    public val productId: String,
    public val imageUrl: String?,
    public val imageAspectRatio: String?,
    public val launchContext: LaunchContext,
    public val featureContext: FeatureContext,
) {
    /**
     * Either FiltersContext, with string fields for the prompt, prompt type, filter id and
     * synthetic product data, or HeadshotsContext, with a Gender and an integer age; both carry
     * optional pre-generation filter data.
     */
    @Serializable
    public sealed class FeatureContext {
        public data class FiltersContext(
            public val syntheticProductFields: String,
            public val promptString: String?,
            public val promptType: String,
            public val aiFilterId: String,
            public val preGenerationFiltersData: String?,
        ) : FeatureContext()

        public data class HeadshotsContext(
            public val gender: Gender,
            public val age: Int,
            public val preGenerationFiltersData: String?,
        ) : FeatureContext()
    }

    /**
     * AiFilter and Generation each carry a generation id, while PostAiFilter carries a string of
     * synthetic fields instead.
     */
    @Serializable
    public sealed class LaunchContext {
        public data class AiFilter(
            public val generationId: String,
        ) : LaunchContext()

        public data class PostAiFilter(
            public val syntheticFieldsData: String,
        ) : LaunchContext()

        public data class Generation(
            public val generationId: String,
        ) : LaunchContext()
    }
}
