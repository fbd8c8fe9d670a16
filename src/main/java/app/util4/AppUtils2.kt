package app.util4

import app.datatypes.AssetPath
import app.obsalin.AssetEmitter
import app.obsalin.AssetSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object AppUtils2 {
    /** The paths that [source] hands out, one at a time (AssetEmitter). */
    fun toFlow(source: AssetSource): Flow<AssetPath> = flow { AssetEmitter(source)(this) }
}
