package app.dradelix

import android.content.Context
import app.analytics.events2.Analytics
import app.analytics.tasks.DispatchHost
import app.analytics.tasks.PluginProvider
import app.analytics3.TaggedRenderer
import app.android.AssetErrorListener
import app.bridge.TaggedAdapter
import app.core.createStartupPipeline
import app.egl.PluginHost
import app.exitdialog.RenderOptions
import app.exitdialog.SharedAssetContext
import app.exitdialog.linkageErrorPlugin
import app.flow2.ResultMapper
import app.glrender.GraphicsContext
import app.layers.ImageRatio
import app.layers.LoadingTaskWatcher
import app.materials.MaterialPlugins
import app.player.PlayerPlugin
import app.render9.GlRenderer
import app.startup.StartupComponent
import app.tasks.PluginInstaller
import app.util.DistanceUtil
import app.viewport.ResolutionPlugin
import app.datatypes.MediaScene
import coregraphics.CoreGraphicsPlugin
import kotlin.random.Random
import overlay.OverlayPlugin
import app.sync4.AppCoreHolder

// PreviewAppFactory.createPreview, moved here verbatim: the preview's renderer and loading watcher
// (GlRenderer, TaggedRenderer, GraphicsContext, app/layers/LoadingTaskWatcher), ImageRatio, ResultMapper's
// startup system factory, linkageErrorPlugin/MaterialPlugins (RenderPlugin/RendererPlugin under other names)
// are not built. PreviewAppFactory.kt keeps the class and what it holds. This file stays on the left-out list.
class PreviewAppFactoryRoles(
    val contextFactory: RenderOptions,
    val dradeLixAppFactory: AppCoreHolder,
    val sceneContext: SharedAssetContext?,
    val analytics: Analytics,
) {

    fun createPreview(scene: MediaScene): Pair<GraphicsContext, LoadingTaskWatcher> {
        // Asset errors during playback are reported to analytics.
        val errBox = AssetErrorListener { analytics.trackError(it) }

        // Plugins get the application context, not an activity's.
        val application: Context = dradeLixAppFactory.appCore.applicationContext
        val components = DistanceUtil.entryPoint(application, StartupComponent::class.java).appComponents()
        val startup = DispatchHost(components.processor, components.registry)

        // This instance is kept because its state drives the loading watcher; the one added first
        // is a separate instance.
        val taggedAdapter = TaggedAdapter(activeTaskMonitor = sceneContext?.activeTaskMonitor)

        // the plugins are installed in this order
        val pipeline = createStartupPipeline().apply {
            addPlugin(PluginInstaller(application, 3))
            addPlugin(linkageErrorPlugin)
            addPlugin(DispatchHost(15))

            // With no scene context, the asset manager and task monitor passed on are null.
            addPlugin(TaggedAdapter("DradeLix", assetsManager = sceneContext?.assetsManager))

            addPlugin(taggedAdapter)

            addPlugin(PluginProvider(application, 3))

            addPlugin(MaterialPlugins.Material)
            addPlugin(MaterialPlugins.Mesh)
            addPlugin(PluginProvider(application, 4))

            addPlugin(CoreGraphicsPlugin)

            addPlugin(PluginProvider(application, 2))

            addPlugin(startup)

            addPlugin(OverlayPlugin)

            addPlugin(PlayerPlugin(application, concurrent = true, errBox))

            addPlugin(PluginHost(sceneContext, 0))

            // The render resolution comes from the scene, with fallback off.
            addPlugin(ResolutionPlugin(scene.resolution, fallback = false))
            addPlugin(ImageRatio())
            // The startup system is seeded with the scene being previewed.
            addStartupSystemFactory(ResultMapper(scene, 1))
        }

        val loadingTaskWatcher = LoadingTaskWatcher(pipeline, taggedAdapter.state)

        val preview = GlRenderer(
            ecs = pipeline,
            // random suffix keeps the tags of several previews apart
            tag = "PreviewEcs#" + Random.nextInt(),
        )
        // Returns the render context and a watcher that tracks the loading of the same pipeline.
        return GraphicsContext(
            factory = contextFactory,
            renderer = TaggedRenderer(renderer = preview, tag = "StoryMakerPreview"),
            null,
        ) to loadingTaskWatcher
    }
}
