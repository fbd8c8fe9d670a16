package app.onboarding.analyzing

import app.datatypes.PlanType
import app.datatypes.Uri2
import app.datatypes.checkUriCompanion
import app.music.ui.ReelTemplateUiState
import app.reel.model.ReelTemplate
import app.reel.model.totalSceneDuration
import kotlinx.collections.immutable.toPersistentSet
import subscription.OfferType
import subscription.SubscriptionOffer

/**
 * Maps a template to its card state. The preview starts empty (EffectDispatcher 13 fills it in),
 * and the song name is the template name when trialEligible, otherwise the audio's name.
 */
class ItemMapper(private val trialEligible: Boolean, private val discounted: Boolean) :
    kotlin.jvm.functions.Function1<ReelTemplate, ReelTemplateUiState> {
    override fun invoke(p1: ReelTemplate): ReelTemplateUiState {
        Uri2.checkUriCompanion()
        return ReelTemplateUiState(
            template = p1,
            preview = "",
            frames = p1.frames.size.toUInt(),
            duration = p1.totalSceneDuration,
            songName = if (trialEligible) p1.name else p1.audioInfo.name,
            isPremiumRequired = p1.premiumType != PlanType.Free && !discounted
        )
    }
}

class ItemMapper2(private val trialEligible: Boolean, private val discounted: Boolean) :
    kotlin.jvm.functions.Function1<SubscriptionOffer, Boolean> {
    override fun invoke(p1: SubscriptionOffer): Boolean {
        // Monthly and weekly offers are always available; trial and discount add further ones
        val eligibleSubs = mutableSetOf(OfferType.Monthly, OfferType.Weekly)
        // With both flags, Monthly, Weekly, ThreeMonths and MonthlyTrial pass; with neither, only
        // Monthly and Weekly pass.
        if (trialEligible && discounted) eligibleSubs.addAll(setOf(OfferType.ThreeMonths, OfferType.MonthlyTrial))
        else if (trialEligible && !discounted) eligibleSubs.add(OfferType.MonthlyTrial)
        else if (discounted) eligibleSubs.add(OfferType.ThreeMonths)
        return eligibleSubs.toPersistentSet().contains(p1.type)
    }
}
