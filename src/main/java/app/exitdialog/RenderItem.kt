/*
 * Holds what one draw call needs: shader program and uniforms, vertex array with its vertex and
 * optional index buffers, element count, draw mode, blend flag and bound textures.
 */
package app.exitdialog

import app.gl.buffer.GlBuffer
import app.markers.RenderLayersComponent
import shader.ShaderProgram
import texture.TextureBindings
import uniform.UniformArray
import glarray.VertexArray

data class RenderItem(
    val program: ShaderProgram,
    val uniformArray: UniformArray,
    val vertexArray: VertexArray,
    val vertexBuffer: GlBuffer,
    val indexBuffer: GlBuffer?,
    val size: Int,
    val drawMode: Int,
    val blendEnabled: Boolean,
    val textures: TextureBindings,
    @JvmField val hierarchyLevel: Int,
    val renderLayers: RenderLayersComponent?
)
