package latest

import kotlinx.coroutines.CancellationException

/**
 * The cancellation of the block still running for a flow's previous value when a newer value comes
 * (app.reels2.SwitchingFlowCollector kind 3).
 */
class LatestValueCancellation : CancellationException()
