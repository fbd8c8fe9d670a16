package app.asset

import app.asset3.AssetConfig
import kotlin.reflect.KType

/** No loader registered for (type, config). */
data class MissingAssetLoader(val uri: String, val config: AssetConfig?, val type: KType) : SessionPayload
