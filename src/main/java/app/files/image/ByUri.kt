package app.files.image

/**
 * Keeps a cached file's content uri apart from other strings by type (the entries to prune).
 */
@JvmInline
internal value class ByUri(val uri: String)
