/*
 * Registers shader and image assets with the world's SessionManager when onResult is called. Kind
 * 0 loads the animated sticker fragment shader. Any other kind loads the cover material shader and
 * a placeholder cover image. Both branches throw IllegalArgumentException if the world has no
 * SessionManager resource.
 */
package app.render.material

import app.asset.SessionManager
import app.bitmap.ScaleConfig
import app.bitmap.ScaleSize
import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.shader.ShaderAssetConfig
import app.shader.ShaderSpec
import app.shader.ShaderType
import app.video.AndroidImageConfig
import app.asset.createSession
import app.uri.UriUtils
import assets.Image
import app.datatypes.Uri2
import com.landetia.android.app.R
import java.util.UUID

@Suppress("KotlinConstantConditions")
class MaterialPlugin private constructor(
  private val kind: Int,
) : ResultCallback {

  companion object {
    /**
     * The constructor is private, so these two instances are the only ones. Kind 0 selects the
     * sticker branch in both methods.
     */
    val animatedStickerPlugin = MaterialPlugin(0)
    val coverPlugin = MaterialPlugin(1)
  }

  override fun getLabel(): String {
    return when (kind) {
      0 -> "AnimatedStickerMaterialPlugin"
      else -> "CoverMaterialPlugin"
    }
  }

  override fun onResult(world: WorldBuilder) {
    when (kind) {
      0 -> {
        // The resource is looked up by the SessionManager.logger key. requireNotNull throws with
        // the message if it is absent, and then the value is cast.
        val assets = requireNotNull(world.world.getResource(SessionManager.logger)) {
          "AnimatedStickerMaterialPlugin requires AssetManager"
        } as SessionManager
        // Registers the fragment shader file under shaderUuid, the UUID that the material's handle
        // is built from.
        assets.createSession(
          AnimatedStickerMaterialConstants.shaderUuid,
          AnimatedStickerMaterialConstants.fragmentShaderPath,
          ShaderAssetConfig(ShaderType.FRAGMENT),
          ShaderSpec::class,
        )
      }
      else -> {
        val assets = requireNotNull(world.world.getResource(SessionManager.logger)) {
          "CoverMaterialPlugin requires AssetManager"
        } as SessionManager
        assets.createSession(
          CoverMaterialShader.shaderUuid,
          CoverMaterialShader.shaderSource,
          ShaderAssetConfig(ShaderType.FRAGMENT),
          ShaderSpec::class,
        )
        // Loads the placeholder cover image from a drawable resource, scaled to 139 by 139, under
        // its own fixed UUID.
        assets.createSession(
          UUID.fromString("b5541fbc-8bc2-479e-9f6b-96da0bee564a"),
          UriUtils.fromResourceId(Uri2, R.drawable.ic_placeholder_cover),
          AndroidImageConfig(
            loaderConfig = ScaleConfig(ScaleSize(139, 139)),
          ),
          Image::class,
        )
      }
    }
  }
}
