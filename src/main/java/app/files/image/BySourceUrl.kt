/*
 * Inline wrapper that gives a source URL string its own type for lookups.
 */
package app.files.image

@JvmInline
internal value class BySourceUrl(val url: String)
