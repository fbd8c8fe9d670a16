/*
 * Builds the render sub-app when the result callback runs. It creates a pipeline, maps the seven
 * named stages listed below onto the schedule's stage keys, and hooks the asset-prepare stage's
 * deferred queue into the world's logging execution context. It then inserts the cache resources
 * and adds systems to the extract, update, render, post-render and cleanup stages. Finally it
 * stores the pipeline in the host app's sub-apps.
 */
package app.exitdialog

import app.event.SubApp
import app.cache.BoundedCache
import app.cache.BufferPool
import app.cache.IndexCache
import app.cache.MeshCache
import app.cache.SortedCache
import app.cache.SortedListCache
import app.core.ComposeUtils
import app.core.WorldBuilder
import app.egl.logging.ExecutionContext
import app.callback3.ResultCallback
import app.ui.paywall.FixedLoopPolicy
import systems.quasania.SystemStage
import app.editor.action.GameSystem
import app.events.DispatchAction
import app.flow.SystemDispatch

/**
 * Render stages:
 * Extract
 * AssetsPrepare
 * Prepare
 * Queue
 * PhaseSort
 * Render
 * Cleanup
 */

object RenderPlugin : ResultCallback {
    override fun onResult(app: WorldBuilder) {
        val renderApp = ComposeUtils.createPipeline(false)
        // Only the extract stage has running set to false here; the other six stages are passed in
        // as constructed.
        val extract = SystemStage("RenderStage.Extract").also { it.running = false }
        renderApp.configureStage(ExtractStage, extract)
        renderApp.configureStage(PreUpdateStage, SystemStage("RenderStage.AssetsPrepare"))
        renderApp.configureStage(UpdateStage, SystemStage("RenderStage.Prepare"))
        renderApp.configureStage(PostUpdateStage, SystemStage("RenderStage.Queue"))
        renderApp.configureStage(RenderStage, SystemStage("RenderStage.PhaseSort"))
        renderApp.configureStage(PostRenderStage, SystemStage("RenderStage.Render"))
        renderApp.configureStage(CleanupStage, SystemStage("RenderStage.Cleanup"))

        val context = app.world.getResource(ExecutionContext.LOG) as ExecutionContext?
        val stageExecutor = (renderApp.schedule.getStage(PreUpdateStage) as SystemStage?)?.deferredQueue
        if (stageExecutor != null) {
            // If the world has no ExecutionContext resource, the queue is not registered and setup
            // carries on without error.
            context?.register(stageExecutor, "render-asset-prepare")
        } else {
            throw IllegalArgumentException("To run async updates CoroutineDispatcher is required, but RenderStage.AssetsPrepare is missing.")
        }

        renderApp.insertResource(SortedCache())
        renderApp.insertResource(IndexCache())
        renderApp.insertResource(SortedListCache())
        renderApp.insertResource(BoundedCache())
        // One BufferPool instance is both a resource and the MeshCache constructor argument, so
        // the two share the same pools.
        val bufferPools = BufferPool()
        renderApp.insertResource(bufferPools)
        renderApp.insertResource(MeshCache(bufferPools))

        // Five systems go into the extract stage, added in this order.
        renderApp.addSystemToStage(ExtractStage, GameSystem(25))
        renderApp.addSystemToStage(ExtractStage, GameSystem(19))
        renderApp.addSystemToStage(ExtractStage, GameSystem(21))
        renderApp.addSystemToStage(ExtractStage, GameSystem(22))
        renderApp.addSystemToStage(ExtractStage, GameSystem(20))

        renderApp.addSystemToStage(PostRenderStage, DispatchAction(0))
        renderApp.addSystemToStage(UpdateStage, SystemDispatch(13))
        renderApp.addSystemToStage(UpdateStage, GameSystem(0))

        renderApp.addSystemToStage(RenderStage, GameSystem(26))

        renderApp.addSystemToStage(CleanupStage, GameSystem(18))

        val labels = DecodedFrame.LABEL
        val plugins = FixedLoopPolicy(7)
        // The `!!` throws if the label holds no value. Otherwise the pipeline is paired with a
        // FixedLoopPolicy built from 7 and stored under that label.
        app.subApps.put(labels.value!!, SubApp(renderApp, plugins))
    }

    override fun getLabel() = "RenderPlugin"
}
