/*
 * Registers one of the two remove-background fragment shaders with the session manager when its
 * callback runs. Only two instances exist, one for each shader, because the constructor is private
 * and the companion object builds both. onResult looks up the SessionManager resource in the world
 * and stops with an exception if it is missing. It then calls createSession with the shader's UUID
 * and asset path, which are the same UUID and path used by that shader's material handle.
 */
package app.render.material2

import app.asset.SessionManager
import app.asset.createSession
import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.shader.ShaderAssetConfig
import app.shader.ShaderSpec
import app.shader.ShaderType

internal class RemoveBgMaterialPlugin private constructor(
    private val pluginType: PluginType,
) : ResultCallback {
    companion object {
        val BACKGROUND_PLUGIN = RemoveBgMaterialPlugin(PluginType.Background)
        val IMAGE_PLUGIN = RemoveBgMaterialPlugin(PluginType.Image)
    }

    /**
     * Each instance returns its own label, so the two callbacks report different names.
     */
    override fun getLabel(): String =
            when (pluginType) {
                PluginType.Background -> "RemoveBgBackgroundMaterialPlugin"
                PluginType.Image -> "RemoveBgImageMaterialPlugin"
            }

    override fun onResult(app: WorldBuilder) {
        when (pluginType) {
            PluginType.Background -> {
                // requireNotNull throws IllegalArgumentException with this message when the
                // resource is absent, and the cast throws ClassCastException if the resource has
                // another type.
                val assetManager =
                    requireNotNull(app.world.getResource(SessionManager.logger)) {
                        "RemoveBgBackgroundMaterialPlugin requires AssetManager"
                    } as SessionManager
                // Registers the background shader file as a fragment ShaderSpec under the UUID its
                // material handle comes from.
                assetManager.createSession(
                    id = RemoveBgBackgroundShader.shaderUuid,
                    filePath = RemoveBgBackgroundShader.shaderPath,
                    config = ShaderAssetConfig(ShaderType.FRAGMENT),
                    type = ShaderSpec::class,
                )
            }
            PluginType.Image -> {
                // Follows the same lookup and failure rules as the Background branch, with an
                // image-specific message.
                val assetManager =
                    requireNotNull(app.world.getResource(SessionManager.logger)) {
                        "RemoveBgImageMaterialPlugin requires AssetManager"
                    } as SessionManager
                // Registers the image shader file as a fragment ShaderSpec under the UUID the
                // image material's handle comes from.
                assetManager.createSession(
                    id = RemoveBgImageShader.shaderUuid,
                    filePath = RemoveBgImageShader.shaderPath,
                    config = ShaderAssetConfig(ShaderType.FRAGMENT),
                    type = ShaderSpec::class,
                )
            }
        }
    }

    private enum class PluginType {
        Background,
        Image,
    }
}
