package app.render.material2

import app.core.WorldBuilder
import app.shader.ShaderAssetConfig
import app.shader.ShaderSpec
import app.shader.ShaderType

/**
 * The private constructor means only the two instances below exist, one per shader.
 */
internal class RemoveBgMaterialPlugin private constructor(
    private val pluginType: PluginType,
) : WorldPlugin {
    companion object {
        val BACKGROUND_PLUGIN = RemoveBgMaterialPlugin(PluginType.Background)
        val IMAGE_PLUGIN = RemoveBgMaterialPlugin(PluginType.Image)
    }

    override val pluginName: String
        get() =
            when (pluginType) {
                PluginType.Background -> "RemoveBgBackgroundMaterialPlugin"
                PluginType.Image -> "RemoveBgImageMaterialPlugin"
            }

    /**
     * Registers the fragment shader file under the same UUID that the material's shaderSource is
     * derived from.
     */
    override fun initialize(app: WorldBuilder) {
        when (pluginType) {
            PluginType.Background -> {
                // Throws IllegalArgumentException when the world has no AssetManager, and
                // ClassCastException when the entry is some other type.
                val assetManager =
                    requireNotNull(app.world[AssetManager]) {
                        "RemoveBgBackgroundMaterialPlugin requires AssetManager"
                    } as AssetManager
                assetManager.createSession(
                    uuid = RemoveBgBackgroundShader.shaderUuid,
                    filePath = RemoveBgBackgroundShader.shaderPath,
                    assetConfig = ShaderAssetConfig(ShaderType.FRAGMENT),
                    assetClass = ShaderSpec::class,
                )
            }
            PluginType.Image -> {
                val assetManager =
                    requireNotNull(app.world[AssetManager]) {
                        "RemoveBgImageMaterialPlugin requires AssetManager"
                    } as AssetManager
                assetManager.createSession(
                    uuid = RemoveBgImageShader.shaderUuid,
                    filePath = RemoveBgImageShader.shaderPath,
                    assetConfig = ShaderAssetConfig(ShaderType.FRAGMENT),
                    assetClass = ShaderSpec::class,
                )
            }
        }
    }

    private enum class PluginType {
        Background,
        Image,
    }
}
