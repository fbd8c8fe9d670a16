/*
 * Registers the fragment shader assets of the material types with the world's session manager when
 * each plugin's onResult runs. Every plugin fetches the SessionManager.logger resource from the
 * world and stops with IllegalArgumentException if it is absent. It then calls createSession with
 * a shader object's UUID and asset path, a FRAGMENT config and ShaderSpec as the asset type. The
 * video plugin registers two shaders and every other plugin registers one. Because the class is
 * sealed with object subclasses, the set of plugins is fixed and each is a singleton.
 */
package app.render.material

import app.asset.SessionManager
import app.asset.createSession
import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.shader.ShaderAssetConfig
import app.shader.ShaderSpec
import app.shader.ShaderType

sealed class MaterialPlugin2(
    private val label: String
) : ResultCallback {
    /**
     * Returns the constructor label unchanged, such as BackgroundMaterialPlugin for the background
     * object.
     */
    override fun getLabel(): String = label

    object backgroundPlugin : MaterialPlugin2("BackgroundMaterialPlugin") {
        override fun onResult(app: WorldBuilder) {
            val manager = app.world.getResource(SessionManager.logger)
                ?: throw IllegalArgumentException("BackgroundMaterialPlugin requires AssetManager")
            // If the resource stored under that key is not a SessionManager, this cast throws
            // ClassCastException.
            val assetCreate = manager as SessionManager

            // Uses the same UUID from which BackgroundMaterialShader.shader is derived through
            // toWorkId, paired with the background fragment shader path.
            assetCreate.createSession(
                id = BackgroundMaterialShader.shaderId,
                filePath = BackgroundMaterialShader.shaderPath,
                config = ShaderAssetConfig(ShaderType.FRAGMENT),
                type = ShaderSpec::class
            )
        }
    }

    /**
     * Same steps as the background plugin, using the circle shader's UUID and path.
     */
    object circlePlugin : MaterialPlugin2("CircleMaterialPlugin") {
        override fun onResult(app: WorldBuilder) {
            val manager = app.world.getResource(SessionManager.logger)
                ?: throw IllegalArgumentException("CircleMaterialPlugin requires AssetManager")
            val assetCreate = manager as SessionManager

            assetCreate.createSession(
                id = CircleMaterialShader.shaderId,
                filePath = CircleMaterialShader.shaderPath,
                config = ShaderAssetConfig(ShaderType.FRAGMENT),
                type = ShaderSpec::class
            )
        }
    }

    /**
     * Reads shaderUuid and shaderSource, which PhotoMaterialShader names differently from the
     * other shader objects.
     */
    object photoPlugin : MaterialPlugin2("PhotoMaterialPlugin") {
        override fun onResult(app: WorldBuilder) {
            val manager = app.world.getResource(SessionManager.logger)
                ?: throw IllegalArgumentException("PhotoMaterialPlugin requires AssetManager")
            val assetCreate = manager as SessionManager

            assetCreate.createSession(
                id = PhotoMaterialShader.shaderUuid,
                filePath = PhotoMaterialShader.shaderSource,
                config = ShaderAssetConfig(ShaderType.FRAGMENT),
                type = ShaderSpec::class
            )
        }
    }

    object shapePlugin : MaterialPlugin2("ShapeMaterialPlugin") {
        override fun onResult(app: WorldBuilder) {
            val manager = app.world.getResource(SessionManager.logger)
                ?: throw IllegalArgumentException("ShapeMaterialPlugin requires AssetManager")
            val assetCreate = manager as SessionManager

            assetCreate.createSession(
                id = ShapeMaterialShader.shaderUuid,
                filePath = ShapeMaterialShader.shaderPath,
                config = ShaderAssetConfig(ShaderType.FRAGMENT),
                type = ShaderSpec::class
            )
        }
    }

    object textPlugin : MaterialPlugin2("TextMaterialPlugin") {
        override fun onResult(app: WorldBuilder) {
            val manager = app.world.getResource(SessionManager.logger)
                ?: throw IllegalArgumentException("TextMaterialPlugin requires AssetManager")
            val assetCreate = manager as SessionManager

            assetCreate.createSession(
                id = TextMaterialShader.shaderUuid,
                filePath = TextMaterialShader.shaderPath,
                config = ShaderAssetConfig(ShaderType.FRAGMENT),
                type = ShaderSpec::class
            )
        }
    }

    /**
     * Registers two fragment shaders in order: the video material shader, then the video
     * preprocessor shader. If the first createSession throws, the second is never attempted.
     */
    object videoPlugin : MaterialPlugin2("VideoMaterialPlugin") {
        override fun onResult(app: WorldBuilder) {
            val manager = app.world.getResource(SessionManager.logger)
                ?: throw IllegalArgumentException("VideoMaterialPlugin requires AssetManager")
            val assetCreate = manager as SessionManager

            assetCreate.createSession(
                id = VideoMaterialShader.materialUuid,
                filePath = VideoMaterialShader.fragmentShaderPath,
                config = ShaderAssetConfig(ShaderType.FRAGMENT),
                type = ShaderSpec::class
            )

            assetCreate.createSession(
                id = VideoPreprocessorShader.preprocessorUuid,
                filePath = VideoPreprocessorShader.fragmentShaderPath,
                config = ShaderAssetConfig(ShaderType.FRAGMENT),
                type = ShaderSpec::class
            )
        }
    }
}
