package app.download2

import obsalin.AssetMetadata

/** A finished download: the server's metadata, the number of bytes written and where they came from. */
data class BufferTracker(val metadata: AssetMetadata, val bytes: Long, val url: String)
