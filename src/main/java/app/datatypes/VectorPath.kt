/*
 * Holds one path-data string, serialized through VectorPathSerializer.
 */
package app.datatypes

import kotlinx.serialization.Serializable

@Serializable(with = VectorPathSerializer::class)
data class VectorPath(
    val pathData: String,
){
    companion object;
}
