/*
 * A serializable enum with three constants, encoded by their constant names.
 */
package com.landetia.android.app.feature.onboarding.core.ai

import kotlinx.serialization.Serializable

@Serializable
public enum class CategoryId {
    FaceAging,
    HairOrColorMood,
    Clothes,
}
