/*
 * Background content holding a local file URI string, serialized by LocalFileSerializer.
 */
package app.media13

import kotlinx.serialization.Serializable

@Serializable(with = LocalFileSerializer::class)
data class LocalFile(
    val uri: String
)
    : BackgroundContent
{
    companion object
}
