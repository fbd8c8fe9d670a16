package com.landetia.android.app.feature.onboarding.core.ai

import kotlinx.serialization.Serializable
import onboardingmodel.CategoryIdSerializer

/**
 * Every constant must be encodable by CategoryIdSerializer, which replaces the default enum
 * serializer.
 */
@Serializable(with = CategoryIdSerializer::class)
public enum class CategoryId {
    FaceAging,
    HairOrColorMood,
    Clothes,
}
