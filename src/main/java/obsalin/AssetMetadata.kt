/*
 * Holds a remote asset's MIME type, byte size, modification time and eTag, and is serialized by
 * AssetMetadataSerializer; toString shows type and size through MimeType and DataSize.
 */
package obsalin

import app.datatypes.DataSize
import kotlinx.datetime.Instant as Timestamp2
import kotlinx.serialization.Serializable

@Serializable(with = AssetMetadataSerializer::class)
public data class AssetMetadata(
        public val mimeType: String,
        public val size: Long,
        public val modified: Timestamp2,
        public val eTag: String,
) {
    override fun toString(): String = "AssetMetadata(" +
            "mimeType=MimeType(value=$mimeType), " +
            "size=${DataSize(size)}, " +
            "modified=$modified, " +
            "eTag=$eTag" +
            ")"

    public companion object
}
