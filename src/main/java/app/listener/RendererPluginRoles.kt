package app.listener

import app.core.WorldBuilder
import app.exitdialog.DecodedFrame
import app.mesh.MeshStore
import app.render6.AssetStore

// RendererPlugin's stores, whose classes do not compile yet (app/render6/AssetStore and app/mesh/MeshStore:
// the asset stores' MutableStore<T>, TypedStore and store.AssetStore), moved here verbatim from
// RendererPlugin's MATERIAL and MESH roles. They go back as those come in. This file stays on the
// left-out list.

private fun material(app: WorldBuilder) {
            app.insertResource(AssetStore())
}

private fun mesh(app: WorldBuilder) {
            val meshStore = MeshStore()
            app.insertResource(meshStore)
            (app.getSubApp(DecodedFrame.LABEL) as WorldBuilder?)?.let { subApp ->
                subApp.insertResource(meshStore)
            }
}
