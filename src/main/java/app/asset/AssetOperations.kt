package app.asset

import app.download.CallbackAdapter
import kotlin.reflect.KType

/** Per-type asset operations. */
class AssetOperations(


  type: KType,
  val insert: CallbackAdapter,
  val delete: ServiceAccessor,

  val get: ServiceAccessor

)
