/*
 * Builds the rendering objects for one preview of a scene. createPreview resolves startup
 * components through Hilt from the application context, then installs a fixed sequence of plugins
 * on a new startup pipeline. It also registers a scene controller that holds the scene. It returns
 * a GraphicsContext around a tagged GlRenderer, paired with a LoadingTaskWatcher. The renderer and
 * the watcher wrap the same pipeline, and each call builds a fresh pipeline.
 */
package app.dradelix

import android.content.Context
import app.analytics.events2.Analytics
import app.analytics.tasks.DispatchHost
import app.analytics.tasks.PluginProvider
import app.analytics3.TaggedRenderer
import app.android.DefaultAssetErrorListener
import app.bridge.TaggedAdapter
import app.core.ComposeUtils
import app.coroutines2.SystemScope
import app.ecs.factories.ContextSystemMapper
import app.egl.PluginHost
import app.exitdialog.RenderOptions
import app.exitdialog.RenderPlugin
import app.exitdialog.SharedAssetContext
import app.glrender.GraphicsContext
import app.layers.LoadingTaskWatcher
import app.layers.PreviewPlugin
import app.listener.RendererPlugin
import app.player.PlayerPlugin
import app.render9.GlRenderer
import app.scene.SceneControllerPlugin
import app.startup.StartupComponent
import app.tasks.PluginInstaller
import app.viewport.ResolutionPlugin
import app.datatypes.MediaScene
import core.StartupStage
import core.StartupStageGroup
import coregraphics.CoreGraphicsPlugin
import dagger.hilt.EntryPoints
import kotlin.random.Random
import kotlinx.coroutines.flow.StateFlow
import overlay.OverlayPlugin
import systems.draberex.ClickListener
import systems.quasania.StageScheduler
import app.sync4.AppCoreHolder

class PreviewAppFactory(
    val contextFactory: RenderOptions,
    val dradeLixAppFactory: AppCoreHolder,
    val sceneContext: SharedAssetContext?,
    val analytics: Analytics,
) {

    @Suppress("UNCHECKED_CAST")
    fun createPreview(scene: MediaScene): Pair<GraphicsContext, LoadingTaskWatcher> {
        // Asset errors during playback go to the app's log, as the editor's world reports them.
        val errBox = DefaultAssetErrorListener

        val application: Context = dradeLixAppFactory.appCore.applicationContext
        val components = EntryPoints.get(application, StartupComponent::class.java).appComponents()
        // Built from the Hilt-provided processor and registry, and installed only later, after the
        // graphics plugins.
        val startup = DispatchHost(components.processor, components.registry)

        // This same instance is installed in the pipeline and later read by the LoadingTaskWatcher
        // through its secondary flow; a null sceneContext hands it a null monitor.
        val taggedAdapter = TaggedAdapter(sceneContext?.activeTaskMonitor)

        // the plugins are installed in this order
        val pipeline = ComposeUtils.createStartupPipeline().apply {
            addPlugin(PluginInstaller(application, 3))
            addPlugin(RenderPlugin)
            addPlugin(DispatchHost(15))

            addPlugin(TaggedAdapter("DradeLix", sceneContext?.assetsManager))

            addPlugin(taggedAdapter)

            addPlugin(PluginProvider(application, 3))

            addPlugin(RendererPlugin.MATERIAL)
            addPlugin(RendererPlugin.MESH)
            addPlugin(PluginProvider(application, 4))

            addPlugin(CoreGraphicsPlugin)

            addPlugin(PluginProvider(application, 2))

            addPlugin(startup)

            addPlugin(OverlayPlugin)

            addPlugin(PlayerPlugin(application, true, errBox))

            addPlugin(PluginHost(sceneContext, 0))

            // Apart from the scene controller, this is the only plugin that reads the scene, and
            // it takes only the scene's resolution.
            addPlugin(ResolutionPlugin(scene.resolution, false))
            // After the last plugin, a SceneControllerPlugin holding the scene is registered as a
            // system factory on StartupStage; the StartupStageGroup stage is cast to
            // StageScheduler, so any other stage type there throws ClassCastException.
            addPlugin(PreviewPlugin())
            (schedule.getStage(StartupStageGroup) as StageScheduler).addSystemFactory(
                StartupStage,
                ContextSystemMapper(SceneControllerPlugin(0).also { it.scene = scene }, 1) as (SystemScope) -> ClickListener,
            )
        }

        // Unchecked cast: the adapter's secondary flow must really carry Int values, or reading
        // them fails at runtime.
        val loadingTaskWatcher = LoadingTaskWatcher(pipeline, taggedAdapter.secondary as StateFlow<Int>)

        val preview = GlRenderer(
            pipeline,
            // random suffix keeps the tags of several previews apart
            "PreviewEcs#" + Random.nextInt(),
        )
        // The GraphicsContext pairs the view model's RenderOptions with the renderer tagged
        // "StoryMakerPreview", and the watcher is the pair's second element.
        return GraphicsContext(
            contextFactory,
            TaggedRenderer(preview, "StoryMakerPreview"),
            null,
        ) to loadingTaskWatcher
    }
}
