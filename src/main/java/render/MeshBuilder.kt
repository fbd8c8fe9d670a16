package render

import app.mesh.Decoder
import app.mesh.Mesh
import app.mesh.MeshAttributeData
import app.mesh.MeshVertexAttribute
import app.mesh.MeshVertexAttributeId
import java.util.TreeMap

/**
 * The editable form of a Mesh: its attributes by id and its triangle indices.
 */
class MeshBuilder {
    var data: TreeMap<MeshVertexAttributeId, MeshAttributeData> = TreeMap()
    var indices: IntArray? = null

    /** Sets the attribute's vertex data, replacing any given before under its id. */
    fun put(attribute: MeshVertexAttribute, value: Decoder) {
        data[MeshVertexAttributeId(attribute.id)] = MeshAttributeData(attribute, value)
    }

    fun build(): Mesh = Mesh(TreeMap(data), indices)
}
