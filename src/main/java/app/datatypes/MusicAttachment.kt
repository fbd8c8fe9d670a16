/*
 * Music attachment that adds a category and a source to the shared id, local URI and download URL.
 */
package app.datatypes

import kotlinx.serialization.Serializable

@Serializable(with = MusicAttachmentSerializer::class)
data class MusicAttachment(
    override val id: String,
    override val localUri: String,
    override val downloadUrl: String,
    val category: String,
    val source: String
) : Attachment {

    companion object;
}
