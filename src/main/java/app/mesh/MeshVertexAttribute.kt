/*
 * Describes one vertex attribute by id, shader data type and shader name; equality and hashCode
 * use all three fields. Mesh keys its map by id alone, however, so attributes that differ only in
 * name or format take the same slot there.
 */
package app.mesh

import gl.ShaderDataType

class MeshVertexAttribute(val id: Int, val format: ShaderDataType, val name: String) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeshVertexAttribute) return false

        if (name != other.name) return false
        if (id != other.id) return false
        if (format != other.format) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id
        result = 31 * result + format.hashCode()
        return result
    }

    override fun toString(): String {
        return "MeshVertexAttribute(name=$name, id=${MeshVertexAttributeId(id)}, format=$format)"
    }


}
