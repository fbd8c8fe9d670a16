/*
 * Describes a quad by its four edges plus flip flags and a rotation, and builds a four-vertex,
 * two-triangle mesh from it. When the rotation is sideways, width and height report swapped spans,
 * and toMesh swaps the horizontal and vertical edges so the positions follow the turn. Texture
 * coordinates start in the same corner order as the positions, are mirrored by the flip flags,
 * then shifted through rotateList by a step count chosen per rotation.
 */
package app.mesh

import app.datatypes.Size2
import math.Vector2
import math.Vector3
import render.MeshBuilder
import util.AppHelpers.Companion.rotateList

data class Rectangle(
    val left: Float,
    val right: Float,
    val top: Float,
    val bottom: Float,
    val hFlip: Boolean,
    val vFlip: Boolean,
    val rotation: Rotation
) {
    val width get() = if (rotation.isSideways()) top - bottom else right - left
    val height get() = if (rotation.isSideways()) right - left else top - bottom

    /**
     * Computed once on first read and never recomputed; NONE skips locking.
     */
    private val lazyOutline = lazy(LazyThreadSafetyMode.NONE) { Size2(width, height) }

    val outline by lazyOutline

    constructor(
        left: Float, right: Float, top: Float
    ) : this(left, right, top, 0f, hFlip = false, vFlip = false, rotation = Rotation.Straight)

    /**
     * Centres the quad on the origin: width 4, height 2 gives left -2, right 2, top 1, bottom -1.
     */
    constructor(
        width: Float, height: Float, hFlip: Boolean = false, vFlip: Boolean = false,
        rotation: Rotation = Rotation.Straight
    ) : this(
        -(width / 2f), width / 2f, height / 2f, -(height / 2f),
        hFlip = hFlip, vFlip = vFlip, rotation = rotation
    )

    fun toMesh(): Mesh {
        val left: Float
        val bottom: Float
        val right: Float
        val top: Float
        if (rotation.isSideways()) {
            left = this.bottom
            bottom = this.left
            right = this.top
            top = this.right
        } else {
            left = this.left
            bottom = this.bottom
            right = this.right
            top = this.top
        }
        val position = Vec3(
            listOf(
                Vector3(left, bottom, 0f),
                Vector3(left, top, 0f),
                Vector3(right, top, 0f),
                Vector3(right, bottom, 0f)
            )
        )
        // With hFlip set, the left corners sample u = 1 and the right ones u = 0, which mirrors
        // the texture.
        val leftUv = if (hFlip) 1f else 0f
        val rightUv = if (hFlip) 0f else 1f
        val topUv = if (vFlip) 0f else 1f
        val bottomUv = if (vFlip) 1f else 0f
        val uvList = listOf(
            Vector2(leftUv, bottomUv),
            Vector2(leftUv, topUv),
            Vector2(rightUv, topUv),
            Vector2(rightUv, bottomUv)
        )
        require(uvList.size == 4) { "Rotation can only be applied on list of 4 elements" }
        val textureList = Vec2(
            when (rotation) {
                Rotation.Straight -> uvList

                // Clockwise, counter-clockwise and upside-down shift the corner list by 1, -1 and
                // 2 steps.
                Rotation.Clockwise -> rotateList(1, uvList)

                Rotation.CounterClockwise -> rotateList(-1, uvList)

                Rotation.UpsideDown -> rotateList(2, uvList)
            }
        )
        val builder = MeshBuilder()
        builder.put(Mesh.POSITION, position)
        builder.put(Mesh.UV, textureList)
        // Two triangles sharing the edge between vertices 1 and 3
        builder.indices = intArrayOf(0, 1, 3, 1, 2, 3)
        return builder.build()
    }

    companion object
}
