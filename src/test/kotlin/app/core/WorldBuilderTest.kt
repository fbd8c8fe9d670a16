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
import callback2.Listener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import systems.draberex.ClickListener
import systems.quasania.StageScheduler
import systems.quasania.SystemStage

class WorldBuilderTest {
    private fun app(vararg stages: app.functions2.Stage) =
        WorldBuilder(World(), StageScheduler(), HashMap(), ArrayList(), HashSet()).apply {
            for (stage in stages) configureStage(stage, SystemStage(stage.toString()))
        }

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
        app.extract()
        assertEquals(4, ran.size)

        app.shutdown()
        app.extract()
        assertEquals(4, ran.size)
    }

    @Test
    fun aRenderSubAppsExtractSystemsSeeTheParentWorldAndItsWorldIsEmptiedAfterEachPass() {
        val main = app()
        main.world.entityStore.value.addAll(listOf(EntityId(0, 0), EntityId(1, 0)))
        val render = app(ExtractStage, PreUpdateStage, UpdateStage, PostUpdateStage, RenderStage, PostRenderStage, CleanupStage)
        main.subApps["render"] = SubApp(render, FixedLoopPolicy(7))
        val seen = ArrayList<Any?>()
        render.addSystemToStage(ExtractStage, system { context ->
            seen += (context.getResource(WorldRenderer.LOG) as WorldRenderer).world
            seen += render.world.entityStore.value.size
        })

        main.extract()
        main.extract()

        assertEquals(listOf(main.world, 2, main.world, 2), seen)
        assertEquals(0, render.world.entityStore.value.size)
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
        assertSame(app, app.addPlugin(plugin))
        assertThrows(IllegalStateException::class.java) { app.addPlugin(plugin) }
        assertEquals(1, installs)
        assertEquals(listOf(plugin), app.plugins)
    }
}
