package app.flow

import app.coroutines.EffectContext
import app.ecs.EntityId
import app.playback2.MediaEntitiesState

/**
 * The reel loaders' entities of a reel (ReelEditor.updateSnapshot's block): a new entity for each of
 * its [frames] and each of its [transitions], in order, for the frames' media and the transitions to fill.
 */
fun EffectContext.updated(frames: Int, transitions: Int): MediaEntitiesState {
    val commands = commands()
    val frameEntities = ArrayList<EntityId>(frames)
    repeat(frames) { frameEntities.add(commands.create().entity) }
    val transitionEntities = ArrayList<EntityId>(transitions)
    repeat(transitions) { transitionEntities.add(commands.create().entity) }
    return MediaEntitiesState(frameEntities, transitionEntities)
}
