/*
 * Serializable route payload naming a headshots generation by id. Its launch context is one of two
 * singleton objects: START_GENERATION or EXISTING_GENERATION.
 */
package com.landetia.android.app.feature.ai.headshots.android.api

import kotlinx.serialization.Serializable

@Serializable
public data class HeadshotsGenerationResultsRouteData(
    public val generationId: String,
    public val launchContext: LaunchContext,
) {
    @Serializable
    public sealed class LaunchContext {
        public data object START_GENERATION : LaunchContext()

        public data object EXISTING_GENERATION : LaunchContext()
    }
}
