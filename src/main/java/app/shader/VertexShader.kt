package app.shader

import app.shader.ids.ShaderIds
import app.support.toWorkId

/**
 * The default vertex shader, which a material or filter pairs with its own fragment shader.
 */
val VertexShader: HandleHolder = Handle(ShaderIds.VERTEX.toWorkId())
