package app.update2

import java.util.UUID

/**
 * data is Any, so equality depends on that object's own equals.
 */
data class Available(val type: AssetList, val data: Any, val id: UUID) : UpdateState
