/*
 * Shared contract for scene attachments: id, local URI, download URL.
 */
package app.datatypes

import kotlinx.serialization.Serializable

public interface Attachment {
    val id: String
    val localUri: String
    val downloadUrl: String
}
