/*
 * Inline wrapper that gives a UUID its own type for id-based lookups.
 */
package app.files.image

import java.util.UUID

@JvmInline
internal value class ById(val id: UUID)
