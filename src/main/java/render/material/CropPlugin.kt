/*
 * At startup, fetches the asset session manager from the world and registers the crop vertex and
 * fragment shaders under their fixed ids. It then creates one image session per known crop mask,
 * keyed by mask name, and stores that map as a MaskSet resource. The manager must already be in
 * the world before onResult runs.
 */
package render.material

import app.asset.SessionManager
import app.asset.createSession
import app.assets.CropMasks
import app.bitmap.DefaultErrorSupplier
import app.bitmap.ScaleConfig
import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.shader.ShaderAssetConfig
import app.shader.ShaderSpec
import app.shader.ShaderType
import app.video.AndroidImageConfig
import assets.Image
import app.datatypes.Uri2
import java.util.EnumMap
import resources2.MaskSet
import uris.UriUtils

/**
 * CropPlugin - Registers crop shader and crop mask asset sessions
 * and inserts the loaded masks as a resource.
 */
object CropPlugin : ResultCallback {

    override fun getLabel(): String = "CropPlugin"

    /**
     * Fails fast with IllegalArgumentException when no resource is found; a resource of another
     * type fails the cast with ClassCastException.
     */
    override fun onResult(app: WorldBuilder) {
        val assetManager = (app
            .world
            .getResource(SessionManager.logger)
            ?: throw IllegalArgumentException("CropPlugin requires AssetManager")) as SessionManager

        // Load crop shaders
        assetManager.createSession(
            CropShaders.VERTEX_SHADER_UUID,
            CropShaders.vertexShaderSource,
            ShaderAssetConfig(type = ShaderType.VERTEX),
            ShaderSpec::class
        )
        // Both shaders use the UUIDs that CropShaders turns into handles, so materials resolve to
        // these sessions.
        assetManager.createSession(
            CropShaders.FRAGMENT_SHADER_UUID,
            CropShaders.fragmentShaderSource,
            ShaderAssetConfig(type = ShaderType.FRAGMENT),
            ShaderSpec::class
        )

        // Load all crop masks
        val masks = CropMasks.allMasks.associateBy(
            { it.name },
            {
                // Each mask is loaded from its Android resource id under its own UUID; with
                // duplicate names, associateBy keeps only the last mask's session.
                assetManager.createSession(
                    it.uuid,
                    UriUtils.fromResourceId(Uri2, it.mask),
                    AndroidImageConfig(
                        loaderConfig = ScaleConfig(
                            scale = DefaultErrorSupplier
                        )
                    ),
                    Image::class
                )
            }
        )

        // EnumMap's copy constructor throws IllegalArgumentException on an empty plain map, so
        // this needs at least one mask.
        app.insertResource(MaskSet(EnumMap(masks)))
    }
}
