/*
 * Inline wrapper that gives a URL string its own type for lookups.
 */
package app.files.image

@JvmInline
internal value class ByUrl(val url: String)
