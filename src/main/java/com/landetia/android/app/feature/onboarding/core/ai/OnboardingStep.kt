/*
 * Sealed, serializable set of seven object steps. Each object pins its serial name with
 * SerialName, set equal to its own simple name. When a step is encoded polymorphically, that fixed
 * name is the one written. Renaming a Kotlin object therefore leaves the encoded name unchanged,
 * but editing a SerialName stops data stored under the old name from decoding.
 */
package com.landetia.android.app.feature.onboarding.core.ai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed interface OnboardingStep {
    @Serializable
    @SerialName("Analyzing")
    public object Analyzing : OnboardingStep

    @Serializable
    @SerialName("BeforeAfter")
    public object BeforeAfter : OnboardingStep

    @Serializable
    @SerialName("CategoryPromo")
    public object CategoryPromo : OnboardingStep

    @Serializable
    @SerialName("FeatureOptionPicker")
    public object FeatureOptionPicker : OnboardingStep

    @Serializable
    @SerialName("OnboardingPromo")
    public object OnboardingPromo : OnboardingStep

    @Serializable
    @SerialName("SocialProof")
    public object SocialProof : OnboardingStep

    @Serializable
    @SerialName("SocialProofSummary")
    public object SocialProofSummary : OnboardingStep
}
