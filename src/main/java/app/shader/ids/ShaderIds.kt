package app.shader.ids

import java.util.UUID

/**
 * The ids the shader plugin registers the default vertex (`shaders/default/vertex.vert`) and fragment
 * (`shaders/default/fragment.frag`) shaders under. No file holds their values: these are new and only
 * have to stay fixed.
 */
object ShaderIds {
    val VERTEX: UUID = UUID.fromString("957285bf-8ab0-42aa-b3ca-bbe72505a364")
    val FRAGMENT: UUID = UUID.fromString("3c1f6f0e-52d4-4a8e-9b77-0d6a1e2f4c85")
}
