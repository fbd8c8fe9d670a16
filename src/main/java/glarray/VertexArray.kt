package glarray

import android.opengl.GLES20
import gl.BufferLayout
import glattrib.VertexAttribute

/**
 * A program's attributes over one interleaved vertex buffer (GLES 2 has no vertex array objects,
 * so the pointers are set each time the attributes are enabled). Needs a current GL context.
 */
class VertexArray(val attributes: List<VertexAttribute>, val layout: BufferLayout) {

    /** Points each attribute at its floats in the bound vertex buffer, stride apart. */
    fun enableAttributes() {
        for (attribute in attributes) {
            GLES20.glEnableVertexAttribArray(attribute.location)
            GLES20.glVertexAttribPointer(
                attribute.location, attribute.element.type.elementCount, GLES20.GL_FLOAT, false,
                layout.stride, attribute.element.offset,
            )
        }
    }

    fun unbind() {
        for (attribute in attributes) {
            GLES20.glDisableVertexAttribArray(attribute.location)
        }
    }
}
