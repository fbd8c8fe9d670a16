package app.templates

import android.content.Context
import app.data.ExportInfo
import export.AnimationDescription
import export.ExportDescription
import kotlinx.coroutines.CoroutineScope

/**
 * One callable serving ten bodies: kind picks the body and fixes how the three captured values and
 * the argument are cast, and a wrong pairing of kind and captures fails with ClassCastException
 * when invoked. Kind 0 (a GIF preview's export description) is built here; the others stand in
 * DispatchLambdaRoles.kt.
 */
class DispatchLambda(val captured1: Any?, val captured2: Any?, val captured3: Any?, val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      0 -> createExport(captured1 as ExportInfo, captured2 as CoroutineScope, captured3 as AnimationDescription, (p1 as Context))
      // Kinds 1 to 8 and the text result (DispatchLambdaRoles.kt, not built yet: README).
      else -> throw NoWhenBranchMatchedException()
    }

  private fun createExport(
    exportInfo: ExportInfo,
    scope: CoroutineScope,
    description: AnimationDescription,
    context: Context
  ): Any? =
    exportInfo.exportDescriptionFactory.invoke(scope, context, description) as ExportDescription
}
