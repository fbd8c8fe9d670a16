/*
 * Describes one exportable item, with its size, timing and update instant. It also carries a
 * factory that builds the item's ExportDescription from a coroutine scope, an Android context and
 * an ExportConfig. The shared asset context is optional and defaults to null.
 */
package app.data

import android.content.Context
import export.ExportConfig
import export.ExportDescription
import kotlinx.coroutines.CoroutineScope
import app.datatypes.Resolution
import app.exitdialog.SharedAssetContext
import java.util.UUID
import kotlin.time.Duration
import kotlinx.datetime.Instant

public data class ExportInfo(
  val id: UUID,
  val hasAnimation: Boolean,
  val duration: Duration,
  val snapshotAt: Duration,
  val resolution: Resolution,
  val updated: Instant,
  val exportDescriptionFactory: Function3<CoroutineScope, Context, ExportConfig, ExportDescription>,
  val sharedContextBundle: SharedAssetContext? = null,
)
