/*
 * Identifies a cover tap by a UUID, with data-class equality on that id.
 */
package app.gesture

import java.util.UUID

internal data class CoverTapState(val id: UUID)
