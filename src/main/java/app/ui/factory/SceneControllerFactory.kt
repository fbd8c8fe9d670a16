package app.ui.factory

import animation2.SingleAnimationController
import app.bridge.TaggedAdapter
import app.startup.AppComponents
import app.core.ComposeUtils
import coregraphics.CoreGraphicsPlugin
import app.egl.PluginHost
import app.android.AssetErrorListener
import app.datatypes.MediaScene
import overlay.OverlayPlugin
import app.player.PlayerPlugin
import app.analytics.tasks.DispatchHost
import app.analytics.tasks.PluginProvider
import app.exitdialog.RenderPlugin
import app.exitdialog.SharedAssetContext
import app.listener.RendererPlugin
import app.scene.SceneControllerPlugin
import app.scene.SceneController
import app.tap.TapHandlerPlugin
import app.tap.TapSelectionSystem
import app.gesture.SelectionGestureEvent
import app.editor3.LayerRemovalSystem
import app.editor3.LayerRemoved
import app.tasks.PluginInstaller
import app.animation.TimelineAnimationBuilder
import app.timer.TimerController
import app.timedtask.TimedTaskPlugin
import app.viewport.ResolutionPlugin
import com.landetia.android.app.AppCore
import kotlinx.coroutines.flow.StateFlow

/**
 * SceneController の生成を一箇所に集約するファクトリー。
 */
public class SceneControllerFactory(
	private val appCore: AppCore,
	private val textPluginFactory: AppComponents
) {
	/**
	 * Scene 用の SceneController を組み立てる。
	 */
	public fun createController(
		scene: MediaScene,
		assetErrorListener: AssetErrorListener,
		assetContext: SharedAssetContext?
	): SceneController {
		val core = appCore
		val textPluginFactory = textPluginFactory
		// The adapter accepts a null monitor; this same instance is added as a plugin and supplies
		// the returned state flow.
		val taskMonitorAdapter = TaggedAdapter(assetContext?.activeTaskMonitor)
		val animationPlugin = SceneControllerPlugin(0)
		animationPlugin.scene = scene
		val timerController = TimerController()
		// The same timer is stored in both properties, so the returned SceneController gets the
		// instance the plugin holds.
		animationPlugin.timer = timerController
		animationPlugin.timerController = timerController
		val animationController = SingleAnimationController()
		// The same controller is stored in both properties, so the returned SceneController gets the
		// instance the plugin holds.
		animationPlugin.animation = animationController
		animationPlugin.animationController = animationController
		val textPlugin = DispatchHost(
			textPluginFactory.processor,
			textPluginFactory.registry
		)
		
		// Plugins are registered in the order of these calls.
		val plugins = ComposeUtils.createStartupPipeline()
		plugins.addPlugin(
			PluginInstaller(
				core,
				3
			)
		)
		plugins.addPlugin(RenderPlugin)
		plugins.addPlugin(
			DispatchHost(15)
		)
		// When assetContext is null the manager is null, but the adapter is still added.
		val assetsManager = assetContext?.assetsManager
		plugins.addPlugin(TaggedAdapter("StoryEdit", assetsManager))
		plugins.addPlugin(taskMonitorAdapter)
		plugins.addPlugin(
			PluginProvider(
				core,
				3
			)
		)
		plugins.addPlugin(RendererPlugin.MATERIAL)
		plugins.addPlugin(RendererPlugin.MESH)
		plugins.addPlugin(
			PluginProvider(
				core,
				4
			)
		)
		plugins.addPlugin(
			PlayerPlugin(
				core, false, assetErrorListener
			)
		)
		plugins.addPlugin(CoreGraphicsPlugin)
		plugins.addPlugin(
			PluginProvider(
				core,
				2
			)
		)
		plugins.addPlugin(PluginHost(assetContext, 0))
		plugins.addPlugin(
			ResolutionPlugin(
				scene.resolution,
				false
			)
		)
		// The canvas's taps (ResultDispatcher's) are this world's events, hit-tested by the taps' plug-in.
		plugins.addPlugin(TapHandlerPlugin)
		// A tap's selectable layer goes to the editor's listener (SelectionGestureEvent), read after the taps' hits.
		plugins.registerEvent(SelectionGestureEvent.key)
		plugins.addSystem(TapSelectionSystem())
		// A layer taken out of the story (the editor's LayerRemoved) takes its entity out of the world.
		plugins.registerEvent(LayerRemoved.key)
		plugins.addSystem(LayerRemovalSystem())
		plugins.addPlugin(animationPlugin)
		// The layers' timed tasks (an animated sticker's frames, DeferredDispatchCoroutine's) run on the world's time.
		plugins.addPlugin(TimedTaskPlugin)
		plugins.addPlugin(textPlugin)
		plugins.addPlugin(OverlayPlugin)
		(plugins.world.getResource(TimelineAnimationBuilder.KEY) as TimelineAnimationBuilder?)?.let {
			it.enabled = false
		}

		val taskStateFlow = taskMonitorAdapter.secondary as StateFlow<*>
		return SceneController(
			plugins,
			animationPlugin.timerController as TimerController,
			animationPlugin.animationController as SingleAnimationController,
			taskStateFlow,
		)
	}
}
