package core

import app.functions2.Stage

// The main pipeline's stage labels that app.exitdialog does not hold (initComposeRecomposeScope adds
// them in this order around PreUpdate, Update and PostUpdate); the startup group is a nested schedule
// of its own three stages.
object AssetUpdateStage : Stage()

object FirstStage : Stage()

object StartupStageGroup : Stage()

object PreStartupStage : Stage()

object StartupStage : Stage()

object PostStartupStage : Stage()

object LastStage : Stage()
