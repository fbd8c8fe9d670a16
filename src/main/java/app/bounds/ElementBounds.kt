package app.bounds

import app.geometry.Box3
import app.mesh.Mesh
import app.mesh.MeshMissingPositions
import app.mesh.Vec3

/** A mesh's bounds: the box around its position attribute's vertices (the tap handling's hit test). */
object ElementBounds {
    @JvmStatic
    fun of(mesh: Mesh): Box3 {
        val positions = (mesh.getAttribute(Mesh.POSITION)?.value as Vec3?)?.value
            ?: throw IllegalStateException(MeshMissingPositions.INSTANCE.invoke().toString())
        return Box3(
            positions.minOf { it.x }, positions.minOf { it.y }, positions.minOf { it.z },
            positions.maxOf { it.x }, positions.maxOf { it.y }, positions.maxOf { it.z },
        )
    }
}
