/*
 * Plugin that, once the world is built, registers the rect fragment shader with the asset session
 * manager under its fixed UUID and path.
 */
package render.rect

import app.asset.SessionManager
import app.asset.createSession
import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.shader.ShaderAssetConfig
import app.shader.ShaderSpec
import app.shader.ShaderType

object RectPlugin : ResultCallback {
    override fun getLabel(): String = "RectPlugin"

    override fun onResult(app: WorldBuilder) {
        // A missing manager aborts setup with IllegalArgumentException; a resource of another type
        // fails the cast instead.
        val assetManager =
            (app.world.getResource(SessionManager.logger)
                ?: throw IllegalArgumentException("RectPlugin requires AssetManager")) as SessionManager
        assetManager.createSession(
            RectShaders.RECT_FRAGMENT_SHADER_UUID,
            RectShaders.RECT_FRAGMENT_SHADER_PATH,
            ShaderAssetConfig(ShaderType.FRAGMENT),
            ShaderSpec::class
        )
    }
}
