package app.asset

import app.asset3.AssetConfig
import kotlin.reflect.KType

/** Requested handle type does not match the loader's asset type. */
data class RequestedHandleTypeMismatch(
  val uri: String,
  val config: AssetConfig?,
  val handleType: KType,
  val loaderAssetType: KType,
  val loaderType: KType
) : SessionPayload
