/*
 * Builds and drives an ECS app around one world: the chained methods register stages, systems,
 * system factories, resources, events and plugins with the world and its StageScheduler, and each
 * returns this. Plugin labels go into pluginNames, which rejects repeats, and sub-apps are looked
 * up by an AppScope's value. extract calls the schedule's onExit on the main world. Then, for each
 * sub-app, it fills the render world's entities from the main world's entity count, runs that
 * sub-app's stages from Extract to Cleanup and empties the render world again. shutdown clears the
 * shared running flag once, and after that extract returns at once.
 */
package app.core

import app.ecs.World
import app.event.AppHost
import app.event.AppScope
import app.event.SubApp
import app.event.base.EventSource
import app.event.base.EventTypeId
import app.events.DispatchAction
import app.events3.ChannelRegistry
import app.events3.DualQueue
import app.exitdialog.CleanupStage
import app.exitdialog.ExtractStage
import app.exitdialog.PostRenderStage
import app.exitdialog.PostUpdateStage
import app.exitdialog.PreUpdateStage
import app.exitdialog.RenderStage
import app.exitdialog.UpdateStage
import app.exitdialog.WorldRenderer
import app.callback3.ResultCallback
import app.coroutines2.SystemScope
import app.functions2.Stage
import app.functions2.StageLifecycle
import app.ids.IdSource
import app.switchmap.emitIndexed
import app.ui.DispatchingLambda2
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import systems.draberex.ClickListener
import systems.quasania.StageScheduler
import systems.quasania.SystemStage

class WorldBuilder(
    val world: World,
    val schedule: StageScheduler,
    val subApps: HashMap<Any, SubApp>,
    val plugins: ArrayList<ResultCallback>,
    val pluginNames: HashSet<String>,
) : AppHost {

    // 1 while running, 0 after shutdown; accessed by name through the updater
    @Volatile
    private var f: Int = 1

    /**
     * Does nothing when the world has no ChannelRegistry resource; the descriptor id must be an
     * EventTypeId or the cast throws. The event's channel is moved on each frame by its own system
     * (DispatchAction's queue kind, in the Update stage).
     */
    fun registerEvent(eventDescriptor: AppScope): WorldBuilder {
        val registry = world.getResource(ChannelRegistry.logger) as ChannelRegistry?
        if (registry != null) {
            val typeId = (eventDescriptor.value as EventTypeId).value
            val queue = DualQueue()
            // put replaces a queue already stored for the same type id, while addSystem still adds
            // another DispatchAction, so a repeated registration leaves the earlier system holding
            // the earlier queue.
            registry.channels.put(typeId, queue)
            addSystem(DispatchAction(queue))
        }
        return this
    }

    fun addPlugin(plugin: ResultCallback): WorldBuilder {
        // The label is reserved before onResult runs, so a repeated label throws
        // IllegalStateException without running setup. If onResult throws, the label stays taken
        // while the plugin never reaches plugins.
        check(pluginNames.add(plugin.label)) { "Plugin ${plugin.label} is unique, but added multiple times" }
        plugin.onResult(this)
        plugins.add(plugin)
        return this
    }

    fun configureStage(label: Stage, stage: StageLifecycle): WorldBuilder {
        schedule.addStage(label, stage)
        return this
    }

    fun addSystem(system: ClickListener): WorldBuilder {
        return this.addSystemToStage(UpdateStage, system)
    }

    fun addSystemFactory(factory: (Any) -> Any): WorldBuilder {
        return this.addSystemFactoryToStage(UpdateStage, factory)
    }

    fun addSystemToStage(stageLabel: Stage, system: ClickListener): WorldBuilder {
        schedule.addSystem(stageLabel, system)
        return this
    }

    fun addSystemFactoryToStage(stageLabel: Stage, factory: (Any) -> Any): WorldBuilder {
        // The cast is unchecked because of type erasure, so a factory of another shape fails only
        // when the scheduler calls it, not here.
        schedule.addSystemFactory(stageLabel, factory as (SystemScope) -> ClickListener)
        return this
    }

    fun getSubApp(label: AppScope): AppHost? {
        // Sub-apps are keyed by the label's value, not by the AppScope itself; returns null when
        // none is stored.
        return subApps[label.value]?.app;
    }

    fun insertResource(resource: IdSource): WorldBuilder {
        world.insert(resource)
        return this
    }

    fun shutdown() {
        // Only the caller that moves the flag from 1 to 0 tears down, so repeated or concurrent
        // calls do nothing; sub-apps shut down before this world's schedule and storages are
        // released and cleared.
        if (updater.compareAndSet(this, 1, 0)) {
            for (subApp in subApps.values) {
                subApp.app.shutdown()
            }
            schedule.release()
            val resources = world.storages.resources
            val array = resources.sparse
            val iterator = array.values.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as IdSource).release()
            }
            array.clear()
            world.storages.sparseSets.sparse.clear()
            val entityStore = world.entityStore;
            entityStore.value.clear();
            entityStore.componentsByEntity.clear();
            world.trackers.clear()
        }
    }

    fun sendEvent(event: EventSource) {
        world.emit(event)
    }

    override fun send(event: EventSource) = sendEvent(event)

    override fun dispatch(event: EventSource) = sendEvent(event)

    override fun render() = extract()

    companion object {

        private val updater: AtomicIntegerFieldUpdater<WorldBuilder> =
            AtomicIntegerFieldUpdater.newUpdater(WorldBuilder::class.java, "f")
    }

    fun extract() {
        if (updater.get(this) == 0) return
        schedule.onExit(world)
        for (subApp in subApps.values) {
            val rendererWorld = subApp.app
            val parentEntities = world.entityStore.value.size
            val renderWorld = rendererWorld.world
            // The render world is emptied at the end of each pass below, so any entity here was
            // spawned between that cleanup and this extract.
            if (renderWorld.entityStore.value.size != 0) {
                error("An entity was spawned after cleanup and before extract")
            }
            renderWorld.entityStore.value.addAll(
                sequence { emitIndexed(parentEntities) }.toList()
            )
            val extract = rendererWorld.schedule.getStage(ExtractStage)!! as SystemStage
            // The main world is handed to the render world as a WorldRenderer resource for the
            // extract stage only.
            renderWorld.insert(WorldRenderer(world))
            extract.onExit(renderWorld)
            // remove and release the renderer resource before the extract commands run
            val rendererKey = WorldRenderer.LOG
            val rendererResources = renderWorld.storages.resources.sparse
            // Both lookups read the same key, so when the renderer is present it is removed and
            // released; the cast result is discarded and only throws if the stored value is not of
            // the key's type.
            val inserted = rendererResources.get(rendererKey.id)
            if (inserted != null) {
                val previous = rendererResources.get(rendererKey.id)
                if (previous != null) {
                    rendererResources.remove(rendererKey.id)
                    (previous as IdSource).release()
                }
                rendererKey.type.cast(inserted)
            }
            // Commands queued during extract are applied only after the renderer is gone; each
            // later getStage!! throws if the sub-app's schedule lacks that stage.
            extract.runCommands(renderWorld)
            (rendererWorld.schedule.getStage(PreUpdateStage)!! as SystemStage).onExit(renderWorld)
            (rendererWorld.schedule.getStage(UpdateStage)!! as SystemStage).onExit(renderWorld)
            (rendererWorld.schedule.getStage(PostUpdateStage)!! as SystemStage).onExit(renderWorld)
            (rendererWorld.schedule.getStage(RenderStage)!! as SystemStage).onExit(renderWorld)
            (rendererWorld.schedule.getStage(PostRenderStage)!! as SystemStage).onExit(renderWorld)
            (rendererWorld.schedule.getStage(CleanupStage)!! as SystemStage).onExit(renderWorld)
            // Emptying the render world's entities keeps the empty-entity check passing on the next
            // extract. Its resources stay: the plug-ins insert the render stores once, at build.
            renderWorld.storages.sparseSets.sparse.clear()
            renderWorld.entityStore.componentsByEntity.clear()
            renderWorld.entityStore.value.clear()
            renderWorld.entityStore.freeIndices.clear()
        }
    }
}
