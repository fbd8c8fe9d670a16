/*
 * Sets up overlay rendering on a world builder. It registers the overlay fragment shader as an
 * asset, then inserts a fresh overlay renderer resource.
 */
package overlay

import app.asset.SessionManager
import app.asset.createSession
import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.shader.ShaderAssetConfig
import app.shader.ShaderSpec
import app.shader.ShaderType

object OverlayPlugin : ResultCallback {
    override fun getLabel(): String = "OverlayPlugin"

    override fun onResult(app: WorldBuilder) {
        // The asset resource must already be in the world; without it, setup stops with an
        // IllegalArgumentException.
        val assets = (app.world.getResource(SessionManager.logger)
            ?: throw IllegalArgumentException("OverlayPlugin requires AssetManager")) as SessionManager
        // Registering under SHADER_UUID lets the program handle that materials reference resolve
        // to this fragment shader file.
        assets.createSession(
            id = OverlayShader.SHADER_UUID,
            filePath = OverlayShader.FRAGMENT_PATH,
            config =
                ShaderAssetConfig(
                    type = ShaderType.FRAGMENT,
                ),
            type = ShaderSpec::class,
        )

        app.insertResource(OverlayRenderer2())
    }
}
