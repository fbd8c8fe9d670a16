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
 * Maps a template to its card state. Category is always left empty, and the music name is the
 * template name when trialEligible, otherwise the song name.
 */
class ItemMapper(private val trialEligible: Boolean, private val discounted: Boolean) :
    kotlin.jvm.functions.Function1<ReelTemplate, ReelTemplateUiState> {
    override fun invoke(p1: ReelTemplate): ReelTemplateUiState {
        Uri2.checkUriCompanion()
        return ReelTemplateUiState(
            template = p1,
            category = "",
            elementsCount = p1.frames.size,
            duration = p1.totalSceneDuration(),
            musicName = if (trialEligible) p1.name else p1.audioInfo.songName,
            showCrown = p1.premiumType != PlanType.Free && !discounted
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
