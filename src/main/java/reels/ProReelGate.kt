package reels

import analytics.ReelSaved
import billing.ProEntitlement
import app.datatypes.PlanType
import persistence.save
import app.itemsource.Holder

internal class ProReelGate(
    private val gateState: ProGateEvent,
    private val viewModel: ReelEditorViewModel
) {

    suspend fun run() {
        // Pro Access Check
        val requiredTier = gateState.template.premiumType
        // Only Pro templates need the entitlement check; other tiers go straight to saving.
        if (requiredTier == PlanType.Pro) {
            val isSubscribed = viewModel.subscriptions.isEntitled(ProEntitlement)

            if (!isSubscribed) {
                // Shows the paywall, and the reel is neither saved nor exported.
                viewModel.sendEvent(PaywallAction(gateState.template.name))
                return
            }
        }

        // The export event carries only this id, so the reel is saved as temporary before the
        // event is sent.
        val reelId = gateState.reel.id
        // --------------------------------------------------------
        // 1. Save the Reel
        // --------------------------------------------------------
        viewModel.reelRepository.save(gateState.reel, Holder.Temporary)

        // 2. Analytics
        viewModel.analytics.track(ReelSaved)

        // 3. Trigger Export Action
        viewModel.sendEvent(ExportAction(reelId))
    }
}
