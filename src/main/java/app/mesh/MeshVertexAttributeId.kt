/*
 * Wraps an attribute id so it orders, compares and hashes by the integer alone, which makes
 * TreeMap keys sort attributes in ascending id order.
 */
package app.mesh

class MeshVertexAttributeId(val id: Int) : Comparable<MeshVertexAttributeId> {
    override fun compareTo(other: MeshVertexAttributeId) = id.compareTo(other.id)

    override fun equals(other: Any?): Boolean {
        if (other !is MeshVertexAttributeId) return false
        return this.id == other.id
    }

    override fun hashCode() = id

    override fun toString() = "MeshVertexAttributeId(id=$id)"

}
