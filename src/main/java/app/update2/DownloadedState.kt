package app.update2

import java.util.UUID

/**
 * equals and hashCode compare type, data and id together.
 */
data class Downloaded(val type: AssetList, val data: Any, val id: UUID) : UpdateState
