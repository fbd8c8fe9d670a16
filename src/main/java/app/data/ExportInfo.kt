package app.data

import am.o_2
import app.datatypes.Resolution
import app.exitdialog.SharedAssetContext
import java.util.UUID
import kotlin.time.Duration
import xk.l_2

public data class ExportInfo(
  val id: UUID,
  val hasAnimation: Boolean,
  val duration: Duration,
  val snapshotAt: Duration,
  val resolution: Resolution,
  val updated: o_2,
  val exportDescriptionFactory: l_2,
  val sharedContextBundle: SharedAssetContext? = null,
)
