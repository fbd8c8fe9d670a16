/*
 * Serializable navigation arguments for the result screen. They wrap a sealed FeatureContext that
 * also implements PhotoRevivalProModalContext. PhotoRevival, carrying a themeId, is its only
 * variant.
 */
package com.landetia.android.app.feature.photoediting.photorevival.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
public data class PhotoRevivalGenerationResultRouteData(
    public val featureContext: FeatureContext,
) {
    @Serializable
    public sealed class FeatureContext : PhotoRevivalProModalContext {
        @Serializable
        public data class PhotoRevival(
            public val themeId: String,
        ) : FeatureContext()
    }
}
