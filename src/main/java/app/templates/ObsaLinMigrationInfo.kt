/*
 * One migration entry pairing a source name with a destination, decoded by
 * ObsaLinMigrationInfoSerializer.
 */
package app.templates

import kotlinx.serialization.Serializable

@Serializable(with = ObsaLinMigrationInfoSerializer::class)
data class ObsaLinMigrationInfo(
    val from: String,
    val to: String
)
