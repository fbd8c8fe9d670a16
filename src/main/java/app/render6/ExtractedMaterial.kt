/*
 * Holds one material's merged uniforms, textures, blend flag and vertex and fragment shaders.
 */
package app.render6

import app.asset3.AssetHandle
import app.shader.HandleHolder
import gl.ActiveTexture

data class ExtractedMaterial(val uniforms: List<Any?>, val textures: Map<ActiveTexture, AssetHandle>, val useBlend: Boolean, val vertexShader: HandleHolder, val fragmentShader: HandleHolder)
