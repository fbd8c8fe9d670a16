/*
 * Pairs a vertex attribute description with the decoder that supplies its per-vertex values.
 */
package app.mesh

data class MeshAttributeData(val attribute: MeshVertexAttribute, val value: Decoder) {
}
