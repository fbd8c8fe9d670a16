/*
 * Builds a scene session by seeding a state flow with the starting scene and assembling a startup
 * pipeline of plugins, then packaging the pipeline, the asset adapter's activity flow and the
 * scene state together.
 */
package app.callback2

import android.content.Context
import app.analytics.tasks.PluginProvider
import app.bridge.TaggedAdapter
import app.analytics.tasks.DispatchHost
import app.core.ComposeUtils
import app.exitdialog.RenderPlugin
import app.listener.RendererPlugin
import app.removebg.model.PlayerOptions
import app.removebg.model.RemoveBgScene
import app.tasks.PluginInstaller
import com.google.android.gms.internal.measurement.O1_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object SceneFactory {

    @JvmStatic
    fun createSession(context: Context, scene: RemoveBgScene, config: PlayerOptions): SceneSession {
        val state = MutableStateFlow(scene)
        // Held in a local so this one instance is both installed as a plugin and read for its
        // secondary flow once the pipeline is built.
        val asset = TaggedAdapter(null)

        val pipeline = ComposeUtils.createStartupPipeline().apply {
            addPlugin(PluginInstaller(context, 3))
            addPlugin(DispatchHost(15))
            addPlugin(RenderPlugin)
            addPlugin(TaggedAdapter("RemoveBg", null))
            addPlugin(PluginProvider(context, 3))
            addPlugin(RendererPlugin.MATERIAL)
            addPlugin(RendererPlugin.MESH)
            addPlugin(PluginProvider(context, 4))
            addPlugin(asset)
            addPlugin(O1_2(scene, config))
        }

        // The unchecked cast expects secondary to hold a StateFlow<Boolean>; any other value
        // throws here.
        return SceneSession(pipeline, asset.secondary as StateFlow<Boolean>, state)
    }
}
