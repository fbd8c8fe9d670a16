/*
 * Available-update state holding the update type, an untyped payload and a UUID.
 */
package app.update2

import java.util.UUID

data class AvailableState(val type: UpdateType, val data: Any, val id: UUID) : UpdateState
