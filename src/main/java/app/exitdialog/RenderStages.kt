package app.exitdialog

import app.functions2.Stage

// The render sub-app's stages, in the order WorldBuilder.extract runs them.
object ExtractStage : Stage()

object PreUpdateStage : Stage()

object UpdateStage : Stage()

object PostUpdateStage : Stage()

object RenderStage : Stage()

object PostRenderStage : Stage()

object CleanupStage : Stage()
