/*
 * Builds small WorldBuilder setups, adds systems that record what they see, runs passes with
 * extract and compares the records. Two helpers make an app with one SystemStage per given stage
 * and turn a lambda into a system. Each test then checks one rule of a pass: when systems and
 * queued commands run, what a render sub-app sees, how reservation fills gaps, how plugin labels
 * stay unique, how queries filter, and when startup systems run.
 */
package app.core

import app.callback3.ResultCallback
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.ecs.World
import app.event.SubApp
import app.exitdialog.CleanupStage
import app.exitdialog.ExtractStage
import app.exitdialog.PostRenderStage
import app.exitdialog.PostUpdateStage
import app.exitdialog.PreUpdateStage
import app.exitdialog.RenderStage
import app.exitdialog.UpdateStage
import app.exitdialog.WorldRenderer
import app.ui.paywall.FixedLoopPolicy
import app.wrap.SizedIterable
import app.wrap.TypedScope
import callback2.Listener
import core.StartupStage
import core.StartupStageGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import query.QueryDescription
import systems.draberex.ClickListener
import systems.quasania.StageScheduler
import systems.quasania.SystemStage

class WorldBuilderTest {
    /**
     * Each SystemStage is named by its stage's toString. With no stages given, no stage is
     * configured, as for the parent app in the render test.
     */
    private fun app(vararg stages: app.functions2.Stage) =
        WorldBuilder(World(), StageScheduler(), HashMap(), ArrayList(), HashSet()).apply {
            for (stage in stages) configureStage(stage, SystemStage(stage.toString()))
        }

    /**
     * The block gets the EffectContext of the pass that calls update.
     */
    private fun system(block: (EffectContext) -> Unit) = object : ClickListener {
        override fun update(context: EffectContext) = block(context)
    }

    @Test
    fun aSystemRunsEachUpdateAndTheCommandsItQueuesRunInTheSamePassUntilShutdown() {
        val app = app(UpdateStage)
        val ran = ArrayList<String>()
        app.addSystem(system { context ->
            ran += "system"
            context.createCommands().enqueue(Listener { ran += "command" })
        })

        app.extract()
        assertEquals(listOf("system", "command"), ran)
        // The second pass adds one more system entry and one more command entry: 2 + 2 = 4.
        app.extract()
        assertEquals(4, ran.size)

        // After shutdown, a further extract runs neither the system nor any command, so the count
        // stays at 4.
        app.shutdown()
        app.extract()
        assertEquals(4, ran.size)
    }

    @Test
    fun aRenderSubAppsExtractSystemsSeeTheParentWorldAndItsWorldIsEmptiedAfterEachPass() {
        val main = app()
        main.world.entityStore.value.addAll(listOf(EntityId(0, 0), EntityId(1, 0)))
        val render = app(ExtractStage, PreUpdateStage, UpdateStage, PostUpdateStage, RenderStage, PostRenderStage, CleanupStage)
        // The extract-stage system below reaches the parent world only through the WorldRenderer
        // resource in its context.
        main.subApps["render"] = SubApp(render, FixedLoopPolicy(7))
        val seen = ArrayList<Any?>()
        render.addSystemToStage(ExtractStage, system { context ->
            seen += (context.getResource(WorldRenderer.LOG) as WorldRenderer).world
            seen += render.world.entityStore.value.size
        })

        main.extract()
        main.extract()

        // Each of the two passes records the parent's world and a render-world size of 2 during
        // extraction. After the last pass the render world holds no entities.
        assertEquals(listOf(main.world, 2, main.world, 2), seen)
        assertEquals(0, render.world.entityStore.value.size)
    }

    @Test
    fun reservingAnEntityPastTheEndAddsPlaceholdersOnlyUpToIt() {
        val app = app(UpdateStage)
        app.world.entityStore.value.addAll((0..2).map { EntityId(it, 0) })
        // The store holds ids 0 to 2, so reserving id 5 adds placeholders 3 and 4 with generation
        // 1, then 5 itself with generation 0.
        app.addSystem(system { context -> context.createCommands().reserve(EntityId(5, 0)) })

        app.extract()

        assertEquals(listOf(EntityId(3, 1), EntityId(4, 1), EntityId(5, 0)), app.world.entityStore.value.drop(3))
    }

    @Test
    fun aPluginLabelIsTakenOnce() {
        val app = app()
        var installs = 0
        val plugin = object : ResultCallback {
            override fun getLabel() = "Plugin"
            override fun onResult(builder: WorldBuilder) {
                installs++
            }
        }
        // addPlugin returns the same builder. Adding the label "Plugin" again throws
        // IllegalStateException before onResult runs, so installs stays 1 and the plugin is listed
        // once.
        assertSame(app, app.addPlugin(plugin))
        assertThrows(IllegalStateException::class.java) { app.addPlugin(plugin) }
        assertEquals(1, installs)
        assertEquals(listOf(plugin), app.plugins)
    }

    private object Position : TypedScope(Position::class.java)
    private object Frozen : TypedScope(Frozen::class.java)
    private data class Component(val type: TypedScope, val value: Int) : SizedIterable {
        override fun size() = type.componentId.value
        override fun elements() = listOf(value)
    }

    @Test
    fun aSystemsQueryYieldsTheEntitiesHoldingItsComponentsThatPassItsFilter() {
        val app = app(UpdateStage)
        val entities = (0..3).map { EntityId(it, 0) }
        app.world.entityStore.value.addAll(entities)
        for ((i, entity) in entities.withIndex()) if (i != 2) app.world.setComponent(Component(Position, i * 10), entity)
        app.world.setComponent(Component(Frozen, 0), entities[1])
        val found = ArrayList<Any?>()
        app.addSystem(system { context ->
            val description = QueryDescription(listOf(Position)) { without(Frozen) }
            found.addAll(context.iterate(description).map { it.entity to it.components.single() })
            found.add(context.resolve(entities[1], description))
            found.add(context.resolve(entities[3], QueryDescription(listOf(Position, Frozen)) { with(Position) }))
        })

        app.extract()

        assertEquals(listOf(entities[0] to Component(Position, 0), entities[3] to Component(Position, 30), null, null), found)
    }

    @Test
    fun aQueryOfNoComponentsYieldsTheLiveEntitiesThatPassItsFilter() {
        val app = app(UpdateStage)
        // Slot 1 is freed (an odd generation).
        val entities = listOf(EntityId(0, 0), EntityId(1, 1), EntityId(2, 0), EntityId(3, 0))
        app.world.entityStore.value.addAll(entities)
        app.world.setComponent(Component(Frozen, 0), entities[2])
        val found = ArrayList<EntityId>()
        app.addSystem(system { context ->
            found.addAll(context.iterate(QueryDescription(emptyList()) { without(Frozen) }).map { it.entity })
        })

        app.extract()

        // Entity 1 drops out as not live, and entity 2 through the filter, leaving 0 and 3.
        assertEquals(listOf(entities[0], entities[3]), found)
    }

    @Test
    fun theStartupPipelinesStartupSystemsRunOnTheFirstPassOnlyAndBeforeTheUpdateSystems() {
        val app = ComposeUtils.createStartupPipeline()
        val ran = ArrayList<String>()
        (app.schedule.getStage(StartupStageGroup) as StageScheduler).addSystem(StartupStage, system { ran += "startup" })
        app.addSystem(system { ran += "update" })

        app.extract()
        app.extract()

        assertEquals(listOf("startup", "update", "update"), ran)
    }
}
