package reels

import app.text2.TextMenuItems

// ReelEditorViewModel's text menu, custom events and state factory, not built: they wait on TextMenuItems,
// ObserveAction and ReelsStateFactory, which no file defines, and nothing reads them.
class ReelEditorViewModelRoles {
    val customEventConsumer = TextMenuItems()

    // Effects started from the two initial actions
    override val startEffects = mergeEffects(actionHandler(LoadAction), actionHandler(ObserveAction))

    override val stateFactory = ReelsStateFactory(0)
}
