package app.profile

import java.util.UUID

/**
 * A filter profile: its fragment shader and the textures the shader samples, in order. The
 * filters name the shader's path and the texture list either identifier and items or shaderPath
 * and layers; each of the pair reads the other, so a filter overrides one of them.
 */
interface Profile {
    val uuid: UUID
    val name: String
    val identifier: String get() = shaderPath
    val items: List<FilterTexture> get() = layers
    val shaderPath: String get() = identifier
    val layers: List<FilterTexture> get() = items
}
