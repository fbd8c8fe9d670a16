/*
 * Runs named stages in the order they were added, keeping a map from label id to stage and a list
 * of ids for that order. onEnter calls every stage's onEnter once. onExit repeatedly asks
 * loopPolicy for an ActionDispatcher and calls every stage's onExit or onEnter as it directs.
 * release passes release on to each stage in the same order. Builder methods return this so
 * registration can be chained, and systems can only be added to a stage that was registered
 * beforehand with addStage.
 */
package systems.quasania

import app.coroutines2.SystemScope
import app.functions2.ActionDispatcher
import app.functions2.Stage
import app.functions2.StageFactory
import app.functions2.StageLabelId
import app.functions2.StageLifecycle
import app.ui.paywall.FixedLoopPolicy
import app.ecs.World
import systems.draberex.ClickListener

class StageScheduler : StageLifecycle {

    val stagesByLabel = HashMap<StageLabelId, StageLifecycle>()
    val orderedLabels = ArrayList<StageLabelId>()
    /**
     * Consulted on every onExit pass; the default is a FixedLoopPolicy built with 25.
     */
    var loopPolicy: StageFactory = FixedLoopPolicy(25)

    override fun onEnter(world: World) {
        runUpdateStages(world)
    }

    override fun onExit(world: World) {
        // Normal runs the render pass and asks again, BreakLoop runs it once more and stops, and
        // Restart runs the update pass instead and stops. ThrowException ends the loop with an
        // exception.
        while (true) {
            val behaviour = loopPolicy.create(world)
            when (behaviour) {
                ActionDispatcher.BreakLoop -> {
                    runRenderStages(world)
                    return
                }

                ActionDispatcher.Restart -> {
                    runUpdateStages(world)
                    return
                }

                ActionDispatcher.Normal -> {
                    runRenderStages(world)
                }

                ActionDispatcher.ThrowException -> {
                    throw RuntimeException("Endless loop")
                }
            }
        }
    }

    fun addStage(label: Stage, stage: StageLifecycle): StageScheduler {
        val labelId = label.value as StageLabelId
        // A duplicate label throws before either collection changes, so the map and the list
        // always hold the same ids.
        if (stagesByLabel.containsKey(labelId)) {
            throw IllegalStateException("Stage $label already exists")
        }
        orderedLabels.add(labelId)
        stagesByLabel[labelId] = stage
        return this
    }

    fun addSystem(label: Stage, system: ClickListener): StageScheduler {
        // A missing label leads to the IllegalStateException; systems are appended and later
        // updated in that order.
        val stage = getStage(label) as SystemStage?
            ?: throw IllegalStateException("Stage $label does not exists or is not a SystemStage")
        stage.systems.add(system)
        return this
    }

    fun addSystemFactory(
        label: Stage,
        systemFactory: (SystemScope) -> ClickListener
    ): StageScheduler {
        val stage = getStage(label) as SystemStage?
            ?: throw IllegalStateException("Stage $label does not exists or is not a SystemStage")
        // The factory receives the stage's own SystemScope, which is built on that stage's
        // coroutine scope.
        stage.systems.add(systemFactory(stage.dispatcher))
        return this
    }

    fun getStage(label: Stage): StageLifecycle? {
        return stagesByLabel[label.value as StageLabelId]
    }

    fun runUpdateStages(world: World) {
        orderedLabels.forEach { label ->
            val stage = stagesByLabel[StageLabelId(label.value)]
                ?: error("Internal error: stage should be present but it's absent")
            stage.onEnter(world)
        }
    }

    fun runRenderStages(world: World) {
        orderedLabels.forEach { label ->
            val stage = stagesByLabel[StageLabelId(label.value)]
                ?: error("Internal error: stage should be present but it's absent")
            stage.onExit(world)
        }
    }

    fun configureStage(
        stageLabel: Stage,
        func: (StageLifecycle) -> Unit
    ): StageScheduler {
        val stage = getStage(stageLabel) ?: throw IllegalStateException(
            "Stage $stageLabel does not exists or wrong type"
        )
        func(stage)
        return this
    }

    override fun release() {
        orderedLabels.forEach { label ->
            val stage = stagesByLabel[StageLabelId(label.value)]
                ?: error("Internal error: stage should be present but it's absent")
            stage.release()
        }
    }
}
