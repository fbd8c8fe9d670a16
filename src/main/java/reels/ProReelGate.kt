/*
 * Gates a reel export on the template's plan. A Pro template with no StoryAccess subscription
 * sends a paywall event naming the template and stops there. Otherwise the reel is saved to the
 * temporary holder, the export press is tracked, and an export event carrying the reel id is sent,
 * so the saved copy exists before the export is requested.
 */
package reels

import app.datatypes.PlanType
import app.itemsource.Holder
import app.subscriptions2.StoryAccess
import events.ReelsExportPressed

internal class ProReelGate(
    private val gateState: Export,
    private val viewModel: ReelEditorViewModel
) {

    suspend fun run() {
        // Pro Access Check
        val requiredTier = gateState.template.premiumType
        if (requiredTier == PlanType.Pro) {
            val isSubscribed = viewModel.subscriptionsManager.hasSubscription(StoryAccess)

            if (!isSubscribed) {
                // Returning here skips saving, tracking and the export event.
                viewModel.sendEvent(PaywallAction(gateState.template.name))
                return
            }
        }

        val reelId = gateState.reel.id
        // --------------------------------------------------------
        // 1. Save the Reel
        // --------------------------------------------------------
        viewModel.reelRepository.saveReel(gateState.reel, Holder.Temporary)

        // 2. Analytics
        viewModel.analytics.track(ReelsExportPressed)

        // 3. Trigger Export Action
        viewModel.sendEvent(ExportAction(reelId))
    }
}
