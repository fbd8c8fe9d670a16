package app.analytics3

import app.callback3.ResultCallback
import app.commands.ContextSystemFactory
import app.commands.RuntimeSystemFactory
import app.commands.TransformSystemFactory
import app.core.WorldBuilder
import app.event.key.MoveGestureEvent
import app.event.key.RotateGestureEvent
import app.event.key.ScaleGestureEvent
import app.event.key.TagHolder
import app.event4.RenderAreaSizeChangedEvent
import app.gesture.DoubleTapGestureEvent
import app.tap.TapHandlerPlugin
import app.gesture.SelectionGestureEvent
import app.playback.events.AddMediaEvent
import app.playback.events.DelayEvent
import app.playback.events.RangeEvent
import app.playback.events.RemoveMediaEvent
import app.playback.events.ReplaceMediaEvent
import app.playback.events.SeekEvent
import app.playback.events.SubscribeIsPlaybackFinishedEvent
import app.playback.events.SubscribePlaybackChangesEvent
import app.playback.events.SubscribeReelChangesEvent
import app.playback.events.SubscribeTimeChangesEvent
import app.playback.events.UnsubscribeIsPlaybackFinishedEvent
import app.playback.events.UnsubscribePlaybackChangesEvent
import app.playback.events.UnsubscribeReelChangesEvent
import app.playback.events.UnsubscribeTimeChangesEvent
import app.playback2.ReelEditor
import app.playback2.ShowOnlyVideoPreviews
import app.reel.model.Reel
import app.reel.model.ReelTemplate
import app.scheduling.TimedTaskSystem
import app.text.DeleteTextEvent
import app.text.NewTextEvent
import app.text.UpdateTextEvent
import core.PostStartupStage
import core.StartupStageGroup
import java.lang.ref.ReferenceQueue
import java.util.TreeMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlinx.coroutines.channels.Channel
import selection.ChangeSelectionEvent
import system.CallbackRegistrySystem
import system.TimelineSystem
import systems.quasania.StageScheduler

/**
 * Holds two untyped slots whose meaning depends on the constructor that was used;
 * each member below reads them in its own way.
 */
class Identify : ResultCallback {
    @JvmField
    var data: Any? = null

    @JvmField
    var extra: Any? = null

    /** The reels maker's plug-in (ReelInitializer): data is the reel's template and extra the reel. */
    constructor(data: Any?, extra: Any?) {
        this.data = data
        this.extra = extra
    }

    /**
     * Kind 10 puts a TreeMap in data for putAttribute. Kind 14 puts a property set and an
     * operation map there for addOperation. Kind 11 leaves both slots null, and any other kind
     * gives a HashMap with a reference queue.
     */
    constructor(kind: Int) {
        when (kind) {
            10 -> data = TreeMap<Any?, Any?>()
            11 -> {}
            14 -> {
                data = LinkedHashSet<Any?>()
                extra = LinkedHashMap<Any?, Any?>()
            }
            else -> {
                data = HashMap<Any?, Any?>()
                extra = ReferenceQueue<Any?>()
            }
        }
    }

    /**
     * Both slots start null. For build, setEvents must be called first and setExtras is optional.
     */
    constructor()

    /**
     * Kind 15 pairs the value with a read-write lock for run and runWithWriteLock. Any other kind
     * records the creating thread, so hasValue is true only on that thread.
     */
    constructor(value: Any?, kind: Int) {
        when (kind) {
            15 -> {
                data = value
                // A fair lock hands itself to waiting threads roughly in arrival order.
                extra = ReentrantReadWriteLock(true)
            }
            else -> {
                data = value
                extra = Thread.currentThread()
            }
        }
    }

    constructor(tables: Array<String>, channel: Channel<*>?) {
        this.extra = channel
        this.data = tables
    }

    /**
     * Synchronized with addOperation, so the snapshot never sees a half-made change.
     */
    @Synchronized
    fun copyMap(): LinkedHashMap<Any?, Any?> {
        // Changes to the copy or its nested maps do not reach this object. Values inside nested
        // maps are still shared.
        val result = LinkedHashMap<Any?, Any?>(this.extra as LinkedHashMap<Any?, Any?>)

        // Nested maps are copied as well, one level deep.
        for (entry in result.entries) {
            // Keys are operation names, which addOperation stores as strings.
            val key = entry.key as String
            val mapped: Any? = entry.value
            if (mapped is Map<*, *>) {
                result[key] = LinkedHashMap<Any?, Any?>(mapped)
            }
        }
        return result
    }

    /**
     * Any thread other than the recorded one gets an exception instead of the value.
     */
    fun getValue(): Any? {
        if (!hasValue()) {
            throw IllegalStateException("No value in this thread (hasValue should be checked before)")
        }
        return this.data
    }

    /**
     * Identity check against the thread stored in extra. A null extra gives false.
     */
    fun hasValue(): Boolean {
        return (this.extra as Thread?) === Thread.currentThread()
    }

    // Read holds of this thread are released first, as they cannot be upgraded to the write lock.
    fun <T> runWithWriteLock(action: (Any?) -> T): T {
        val lock = this.extra as ReentrantReadWriteLock
        val readLock = lock.readLock()
        // If this thread already holds the write lock, its read holds are left alone. A read lock
        // cannot be upgraded, so in the other case the holds must be dropped.
        val readCount = if (lock.writeHoldCount == 0) lock.readHoldCount else 0
        // For example, a thread holding two read holds releases both; otherwise writeLock.lock()
        // would wait on itself forever.
        repeat(readCount) { readLock.unlock() }
        val writeLock = lock.writeLock()
        writeLock.lock()
        try {
            return action(data)
        } finally {
            // Read holds are taken back before the write lock is released. This downgrade leaves
            // no gap for another writer to slip in.
            repeat(readCount) { readLock.lock() }
            writeLock.unlock()
        }
    }

    /**
     * Read hold only: many threads may run actions at once, but not while runWithWriteLock holds
     * the write lock. The hold is released even if the action throws.
     */
    fun <T> run(action: (Any?) -> T): T {
        val rl = (this.extra as ReentrantReadWriteLock).readLock()
        rl.lock()
        try {
            return action(data)
        } finally {
            rl.unlock()
        }
    }

    fun getClassName(): String? = this.data as String?

    fun getInternalName(): String? {
        return this.extra as String?
    }

    fun setEvents(events: ArrayList<*>?) {
        this.data = events
    }

    fun setExtras(bytes: ByteArray?) {
        this.extra = bytes
    }

    /**
     * The reels maker plug-in's part that is built: the world's gesture (the taps' plug-in among them), selection,
     * render-area, delay, subscription and text events, the gestures' plain transform system (TransformFactory), the seek and the frames' media events (the controller's edits) with their system (FrameSyncEffect), the time listeners' system, the reel-change
     * listeners' system (CallbackRegistrySystem), the timeline's start, stop and seek with its playing and finished listeners (TimelineSystem), the video-previews-only marker,
     * the reel being edited (ReelEditor, a resource) and its loader (ReelLoader, run once after the start-up stage,
     * whose systems make the resources it fills, such as the transition plug-in's TransitionResource). Its other
     * systems, factories and resources wait in IdentifyRoles.kt. The casts require extra to hold a Reel and
     * data a ReelTemplate, or onResult throws ClassCastException.
     */
    override fun onResult(app: WorldBuilder) {
        (app.schedule.getStage(StartupStageGroup) as StageScheduler).addSystemFactory(PostStartupStage, ContextSystemFactory.FACTORY)

        app.registerEvent(MoveGestureEvent.TYPE)

        app.registerEvent(RotateGestureEvent.TYPE)

        app.registerEvent(ScaleGestureEvent.TYPE)

        app.registerEvent(TagHolder.TAG)

        app.registerEvent(DoubleTapGestureEvent.key)

        // The editor's main feature system (addFeatureSystem(EditorFeatureKey.MAIN, ...)): no file defines the feature
        // key, so the system is added at the update stage, which may not be the key's own stage.
        app.addSystemFactory(TransformSystemFactory.FACTORY as (Any) -> Any)

        app.addPlugin(TapHandlerPlugin)

        app.registerEvent(SelectionGestureEvent.key)

        app.registerEvent(ChangeSelectionEvent.tag)

        app.registerEvent(RenderAreaSizeChangedEvent.LOGGER)

        app.registerEvent(DelayEvent.key)

        app.registerEvent(SubscribeReelChangesEvent.key)

        app.registerEvent(UnsubscribeReelChangesEvent.KEY)

        app.addSystem(TimedTaskSystem(5))

        app.registerEvent(SubscribeTimeChangesEvent.key)

        app.registerEvent(UnsubscribeTimeChangesEvent.KEY)

        app.registerEvent(SubscribePlaybackChangesEvent.key)

        app.registerEvent(UnsubscribePlaybackChangesEvent.KEY)

        app.registerEvent(SubscribeIsPlaybackFinishedEvent.key)

        app.registerEvent(UnsubscribeIsPlaybackFinishedEvent.key)

        app.registerEvent(NewTextEvent.typeKey)

        app.registerEvent(UpdateTextEvent.typeKey)

        app.registerEvent(DeleteTextEvent.typeKey)

        app.registerEvent(SeekEvent.key)

        app.registerEvent(AddMediaEvent.key)

        app.registerEvent(ReplaceMediaEvent.key)

        app.registerEvent(RemoveMediaEvent.key)

        app.addSystem(CallbackRegistrySystem())

        app.registerEvent(RangeEvent.key)

        // The frames' media edits are applied by the reel's system (FrameSyncEffect), after the events' channels move on.
        app.addSystemFactory(RuntimeSystemFactory.FACTORY as (Any) -> Any)

        app.addSystem(TimelineSystem())

        app.insertResource(ShowOnlyVideoPreviews.instance)

        val reel = this.extra as Reel
        val template = this.data as ReelTemplate

        app.insertResource(ReelEditor(reel, template))
    }

    override fun getLabel(): String {
        return "ReelsMakerPlugin"
    }
}
