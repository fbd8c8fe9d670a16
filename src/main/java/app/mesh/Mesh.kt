/*
 * Holds a mesh as vertex attributes sorted by attribute id, plus optional index data. That id
 * order drives both writeVertices, which interleaves one frame of every attribute per vertex into
 * a buffer, and getLayout, which gives each attribute its byte offset within a vertex. The
 * smallest attribute capacity, stride, bounds how many vertices are written.
 */
package app.mesh

import gl.BufferElement
import gl.BufferLayout
import gl.GlConstants
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.TreeMap
import render.MeshBuilder

class Mesh(val attributes: TreeMap<MeshVertexAttributeId, MeshAttributeData>, val indices: IntArray?) {

    companion object {
        /**
         * Ids 0, 1 and 2 put these attributes first to last in the TreeMap, and so in that order
         * within each vertex.
         */
        val POSITION = MeshVertexAttribute(0, GlConstants.VEC3_FLOAT, "a_position")
        val UV = MeshVertexAttribute(1, GlConstants.VEC2_FLOAT, "a_uv")
        val COLOR = MeshVertexAttribute(2, GlConstants.VEC4_FLOAT, "a_color")

        fun writeVertices(mesh: Mesh, byteBuffer: ByteBuffer) {
            var offset = 0
            for (frame in 0 until mesh.stride) {

                for (attribute in mesh.attributes.values) {
                    val decoder = attribute.value

                    decoder.readInto(byteBuffer, offset, frame)

                    // Offset is never reset between frames, so vertex 0's attributes come first in
                    // id order, then vertex 1's, and so on.
                    offset += decoder.nextFrame().size
                }
            }
        }
    }

    /**
     * Using the smallest capacity keeps writeVertices within the shortest attribute; min() throws
     * if attributes is empty.
     */
    val stride: Int = attributes.values.map { it.value.capacity() }.min()
    val vertexSize: Int = stride * attributes.values.sumOf { it.value.nextFrame().size }


    /**
     * Converts this render data into its builder form so it can be edited.
     * @return The [MeshBuilder] version of this data.
     */
    fun toData() = MeshBuilder().also {
        it.data = TreeMap(this.attributes)
        it.indices = indices
    }

    fun getAttribute(attribute: MeshVertexAttribute) = attributes[MeshVertexAttributeId(attribute.id)]

    fun getLayout(): BufferLayout {
        var offset = 0
        val elements = ArrayList<BufferElement>(attributes.values.size)
        for (attribute in attributes.values) {

            elements += BufferElement(attribute.attribute.name, attribute.attribute.format, offset)
            // Example: with POSITION then UV, UV's offset equals POSITION's format size, and the
            // final offset becomes the layout's total size.
            offset += attribute.attribute.format.size
        }
        return BufferLayout(elements, offset)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Mesh

        // The draw mode is always 4
        if (!GlConstants.matchesValue(4, 4)) return false
        if (attributes != other.attributes) return false
        if (indices != null) {
            if (other.indices == null) return false
            if (!indices.contentEquals(other.indices)) return false
        } else if (other.indices != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 4
        result = 31 * result + attributes.hashCode()
        result = 31 * result + (indices?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Mesh(drawMode=${GlConstants.drawModeString(4)}, attributes=$attributes, indices=${indices.contentToString()})"
    }


}
