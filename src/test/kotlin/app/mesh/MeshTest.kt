/*
 * Builds a four-vertex quad with positions and UVs, then checks its vertex layout, the interleaved
 * floats it writes, and that editing its builder form leaves it unchanged.
 */
package app.mesh

import gl.BufferElement
import gl.BufferLayout
import gl.GlConstants
import math.Vector2
import math.Vector3
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import render.MeshBuilder
import java.nio.ByteBuffer
import java.nio.ByteOrder

class MeshTest {
    private fun quad(): Mesh = MeshBuilder().apply {
        // Put out of id order: the layout still follows the ids.
        put(Mesh.UV, Vec2(listOf(Vector2(0f, 0f), Vector2(0f, 1f), Vector2(1f, 1f), Vector2(1f, 0f))))
        put(Mesh.POSITION, Vec3(listOf(Vector3(-1f, -1f, 0f), Vector3(-1f, 1f, 0f), Vector3(1f, 1f, 0f), Vector3(1f, -1f, 0f))))
        // Two triangles over the four corners, sharing vertices 1 and 3.
        indices = intArrayOf(0, 1, 3, 1, 2, 3)
    }.build()

    @Test
    fun theVertexLayoutPlacesEachAttributeAfterTheOneBeforeIt() {
        val mesh = quad()
        // A position is three floats, or 12 bytes, so the UV starts at offset 12 and each vertex
        // takes 20 bytes.
        assertEquals(
            BufferLayout(listOf(BufferElement("a_position", GlConstants.VEC3_FLOAT, 0), BufferElement("a_uv", GlConstants.VEC2_FLOAT, 12)), 20),
            mesh.getLayout(),
        )
        assertEquals(4, mesh.stride)
        // Four vertices of 20 bytes each give 80.
        assertEquals(80, mesh.vertexSize)
    }

    @Test
    fun verticesAreWrittenInterleavedInAttributeOrder() {
        val mesh = quad()
        val buffer = ByteBuffer.allocateDirect(mesh.vertexSize).order(ByteOrder.nativeOrder())
        Mesh.writeVertices(mesh, buffer)
        val floats = FloatArray(mesh.vertexSize / 4) { buffer.getFloat(it * 4) }
        // Each vertex is its position followed by its UV: vertex 0 is -1,-1,0 with 0,0.
        assertArrayEquals(floatArrayOf(-1f, -1f, 0f, 0f, 0f, -1f, 1f, 0f, 0f, 1f), floats.copyOfRange(0, 10), 0f)
        assertArrayEquals(floatArrayOf(1f, -1f, 0f, 1f, 0f), floats.copyOfRange(15, 20), 0f)
    }

    @Test
    fun aMeshEditedThroughItsBuilderFormKeepsTheOriginal() {
        val mesh = quad()
        val edit = mesh.toData()
        edit.put(Mesh.COLOR, Vec3(listOf(Vector3(), Vector3(), Vector3(), Vector3())))
        // Adding a colour to the edit leaves the original mesh with its two attributes.
        assertEquals(2, mesh.attributes.size)
        assertEquals(quad(), mesh)
        assertEquals(3, edit.build().attributes.size)
    }
}
