/*
 * Collects the survey view model's state into a SwitchingCollector built from target and mapper,
 * suspending while collection runs.
 */
package stickers.coroutines

import app.reel.SwitchingCollector
import app.savedstate.SavedStateContext
import app.state.MutableState2
import survey.screen.SurveyViewModel

suspend fun StickersFlowCollector(
    viewModel: SurveyViewModel,
    target: SavedStateContext,
    mapper: MutableState2,
) {
    viewModel.state.collect(SwitchingCollector(0x12, target, mapper))
}
