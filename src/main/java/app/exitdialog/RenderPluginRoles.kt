package app.exitdialog

import app.core.WorldBuilder
import app.events.DispatchAction
import app.flow.SystemDispatch

// RenderPlugin's two systems whose classes do not compile yet, moved here verbatim from
// RenderPlugin.onResult: SystemDispatch(13), the texture update in Prepare (app/flow/SystemDispatch:
// every kind waits on the asset stores, AssetStoreDelegate's MutableStore<Image>), and DispatchAction(0),
// the draw pass in Render (app/events/DispatchAction: SortedListCache's entries read as cameras with
// draws). They go back as those come in. This file stays on the left-out list.

private fun addRenderSystems(renderApp: WorldBuilder) {
        renderApp.addSystemToStage(UpdateStage, SystemDispatch(13))
        renderApp.addSystemToStage(PostRenderStage, DispatchAction(0))
}
