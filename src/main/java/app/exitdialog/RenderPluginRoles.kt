package app.exitdialog

import app.core.WorldBuilder
import app.events.DispatchAction

// RenderPlugin's system whose class does not compile yet, moved here verbatim from
// RenderPlugin.onResult: DispatchAction(0),
// the draw pass in Render (app/events/DispatchAction: SortedListCache's entries read as cameras with
// draws). It goes back as it comes in. This file stays on the left-out list.

private fun addRenderSystems(renderApp: WorldBuilder) {
        renderApp.addSystemToStage(PostRenderStage, DispatchAction(0))
}
