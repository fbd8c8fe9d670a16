package reels

import app.commands.ReelsMakerController
import app.datatypes.Uri2
import app.reel.model.ReelAudioTrack
import app.reel.sink.UpdateBuilder
import callback.Callback
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.async

/** The reels maker's reducer, as ReelEditorViewModel hands it to its store. */
typealias ReelsReducer = Callback

/**
 * The reels maker's store: ReelInitializer's loaded reel turns the loading state into the loaded one, whose media
 * count as fully loaded once its load effect sends ClientQueueManager;
 * on the loaded state a selected frame, an updated reel and the template's downloaded audio are kept, play and pause
 * go to the reel's world, the
 * toolbar's close and export start their effects, and a frame's add or replace opens the media picker (AddAction,
 * ReplaceItem), whose pick becomes the frame's media, in the state and in the reel's world. Every other event leaves
 * the state as it is.
 */
object ReducerRegistry : ReelsReducer {
    override fun invoke(builder: Any?, state: Any?, event: Any?): Any? {
        val update = builder as UpdateBuilder
        val screen = state as ReelsScreenState
        return when {
            // The loaded reel's media loads are awaited (startLoad's EcsEffect); ClientQueueManager marks them done.
            event is ReelLoaded -> startLoad(
                LoadedState(
                    event.template,
                    event.reel,
                    event.originalReel,
                    0u,
                    event.graphicsContext,
                    null,
                    event.app,
                    event.videoControls,
                    screen.sink,
                    false
                ),
                update
            ) { app -> (app as ReelsMakerController).scope.async { awaitReady(app, update.eventSink) } }
            screen !is LoadedState -> update.noEffect(screen)
            event == ClientQueueManager -> update.noEffect(screen.copy(isMediaFullyLoaded = true))
            // A frame id that is not in the reel leaves the selection as it is; a selected frame is sought in the
            // reel's world (BuildTimelineAction: the start of its fully displayed range).
            event is SelectEvent -> {
                val index = screen.reel.frames.indexOfFirst { it.id == event.id }
                if (index < 0) update.noEffect(screen)
                else screen.copy(selectedSlot = index.toUInt()).let { update.withEffect(it, it.onWorld { app -> BuildTimelineAction(it, index)(app as ReelsMakerController) }) }
            }
            event is ReelUpdated -> update.noEffect(screen.copy(reel = event.reel))
            // Play and pause (the video controls' UpdatePlaybackState) go to the reel's world (LoadRangeAction: its timeline).
            event is UpdatePlaybackState -> update.withEffect(screen, screen.onWorld { app -> LoadRangeAction(event, screen)(app as ReelsMakerController) })
            event is AddItem -> update.withEffect(screen, AddAction(event.id))
            event is ReplaceEvent -> update.withEffect(screen, ReplaceItem(event.id))
            // The pick goes to the frame and to the reel's world (the controller's edit, AsyncEffectHandler kinds 3 and 2).
            event is AddedItem -> update.withEffect(
                screen.withMedia(event.id, event.media), screen.onWorld(AsyncEffectHandler(SetSlotMediaAction(event.id, event.media), 3))
            )
            event is ReplacedEvent -> update.withEffect(
                screen.withMedia(event.id, event.uri), screen.onWorld(AsyncEffectHandler(ReplaceSlotMediaAction(event.id, event.uri), 2))
            )
            event is ReelAudioUriUpdated -> update.noEffect(
                screen.copy(reel = screen.reel.copy(audioTrack = ReelAudioTrack(Uri2(event.uri), Uri2(event.uri))))
            )
            // The toolbar's close asks first whether to keep a reel with unsaved changes (hasPendingChanges); the
            // toolbar's export checks the template's plan and saves the reel before the export opens.
            event is CloseClicked -> update.withEffect(
                screen,
                if (hasPendingChanges(screen.reel, screen.originalReel)) AskCloseAction(screen.reel) else CloseAction(screen.reel.id)
            )
            event is ExportClicked -> update.withEffect(screen, Export(screen.reel, screen.template))
            else -> update.noEffect(screen)
        }
    }
}

/** The loaded reel with [media] in the frame [id]; a frame id that is not in the reel leaves it as it is. */
private fun LoadedState.withMedia(id: java.util.UUID, media: String) =
    copy(reel = reel.copy(frames = reel.frames.map { if (it.id == id) it.copy(media = Uri2(media)) else it }.toPersistentList()))

/** An effect that runs [edit] on the loaded reel's world controller (EcsEffect, run by updateContent). */
private fun LoadedState.onWorld(edit: (Any?) -> Any?) = EcsEffect(app, graphicsContext.renderControl, ReelEventCollector(edit, null))
