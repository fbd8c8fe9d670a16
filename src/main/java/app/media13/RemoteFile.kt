/*
 * Background content with uri and url strings, serialized by RemoteFileSerializer.
 */
package app.media13

import kotlinx.serialization.Serializable

@Serializable(with = RemoteFileSerializer::class)
data class RemoteFile(
    val uri: String,
    val url: String
)
    : BackgroundContent
{
    companion object
}
