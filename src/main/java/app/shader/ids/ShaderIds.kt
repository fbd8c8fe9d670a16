package app.shader.ids

import java.util.UUID

/**
 * The id the shader plugin registers the default vertex shader (`shaders/default/vertex.vert`)
 * under. No file holds its value: this one is new and only has to stay fixed.
 */
object ShaderIds {
    val VERTEX: UUID = UUID.fromString("957285bf-8ab0-42aa-b3ca-bbe72505a364")
}
