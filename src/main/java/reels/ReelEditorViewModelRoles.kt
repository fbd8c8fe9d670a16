package reels

import app.text2.TextMenuItems

// ReelEditorViewModel's lines not built yet, moved here verbatim (README "What the reels maker waits on"):
// TextMenuItems, ObserveAction and ReelsStateFactory stand in no file, and nothing reads customEventConsumer
// or stateFactory. The view model's base is base.BaseViewModel: its reducer, eventMapper, actionHandler
// and startEffects are that class's effectChannel, stateMapper, effectMapper and initialEffect; its prompts
// (showDialog) go through that class's events, its navigation signals (sendEvent) through navigationEvents.
// This file stays on the left-out list.
class ReelEditorViewModelRoles {
    val customEventConsumer = TextMenuItems()

    // Effects started from the two initial actions
    override val startEffects = mergeEffects(actionHandler(LoadAction), actionHandler(ObserveAction))

    override val stateFactory = ReelsStateFactory(0)
}
