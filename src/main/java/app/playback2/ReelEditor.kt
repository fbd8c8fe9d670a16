/*
 * Turns a reel into media and transition items placed on a timeline. Frames come from the template
 * when one is given, else from the reel, and their index and time ranges are fixed at
 * construction. Callers must supply entities through updateSnapshot first; until then buildState
 * returns null.
 */
package app.playback2

import app.datatypes.Layer
import app.datatypes.Uri2
import app.datatypes.isEmptyString
import app.ids.IdSource
import app.transition.TransitionLoaderFactory
import app.reel.model.Reel
import app.reel.model.ReelTemplate
import app.reel.model.ReelTemplateFrame
import app.reel.model.ReelTransition
import app.player.PlayerPlugin
import app.analytics.tasks.DispatchHost
import kotlinx.coroutines.future.b_2
import java.util.UUID

class ReelEditor(reel: Reel, template: ReelTemplate?) : IdSource {
	var state: MediaEntitiesState? = null
	val reelState = if (template != null) {
		scopes(template.frames, template.frameTransitions)
	} else {
		scopes(reel.frames.map { ReelTemplateFrame(it.id, it.duration, it.animation) }, reel.frameTransitions)
	}
	val tracks = DispatchHost(19).apply {
		(primary as ArrayList<Uri2>).addAll(reel.frames.map { it.media }.filter { !it.isEmptyString() })
		(secondary as ArrayList<Layer>).addAll(reel.mediaLayers)
	}
	val renderer = PlayerPlugin(reel, b_2(this, 26))
	val tag = LOG.id
	
	/**
	 * If several transitions start from the same frame, associateBy keeps only the last one in
	 * tdx.
	 */
	private fun scopes(
		frames: List<ReelTemplateFrame>,
		frameTransitions: List<ReelTransition>
	): ReelScopes {
		val index = frames.mapIndexed { i, f -> f.id to i }.toMap()
		val tdx = frameTransitions.associateBy { it.startFrame }
		val ranges = SegmentTimeline.buildRanges(frames, tdx)
		return ReelScopes(index, frames, frameTransitions, tdx, ranges)
	}
	
	fun buildState(): ReelMediaState? {
		val knownState = state ?: return null
		val ranges = reelState.ranges
		val primary = tracks.primary as ArrayList<Uri2>
		val lastIndex = primary.lastIndex
		val mediaItems = ArrayList<ReelMediaItem>()
		
		primary.forEachIndexed { i, uri ->
			val e = reelState.frames[i]
			
			// The last frame runs for its own full duration from where it starts.
			val playbackRange = if (i == lastIndex) {
				// For example, a start of 4s and a duration of 3s give 4s..7s, whatever end
				// ranges[i] has.
				val start = ranges[i].start
				start..(start + e.duration)
			} else {
				ranges[i]
			}
			
			mediaItems.add(
				ReelMediaItem(
					id = e.id,
					mediaUri = uri.value,
					playbackRange = playbackRange,
					animation = e.animation,
					entity = knownState.frames[i]
				)
			)
		}
		
		val transitionItems = ArrayList<ReelTransitionItem>()
		reelState.frameTransitions.forEachIndexed { i, t ->
			val startIndex = reelState.index[t.startFrame]
			// A transition is skipped if its start frame is unknown or is the last media item,
			// because it needs a following frame.
			if (startIndex != null && startIndex in mediaItems.indices && startIndex + 1 in mediaItems.indices) {
				val e1 = knownState.frames[startIndex]
				val e2 = knownState.frames[startIndex + 1]
				// A transition ends together with the frame it starts from.
				val startAt = ranges[startIndex].endInclusive - t.transition.duration
				
				// The entity is picked by the transition's position in frameTransitions, not by
				// its frame index.
				transitionItems.add(
					ReelTransitionItem(
						transition = t.transition,
						transitionStart = listOf(e1),
						transitionEnd = listOf(e2),
						startAt = startAt,
						entity = knownState.transitions[i]
					)
				)
			}
		}
		
		return ReelMediaState(mediaItems, transitionItems, layers = tracks.secondary as ArrayList<Layer>)
	}
	
	override fun nextId() = tag
	
	/**
	 * Returns -1 when the id is not one of this reel's frames.
	 */
	fun indexOf(uuid: UUID) = reelState.index[uuid] ?: -1
	
	/**
	 * The block receives the frame and transition counts so it can size the entity lists that
	 * buildState indexes by position.
	 */
	fun updateSnapshot(block: (Int, Int) -> MediaEntitiesState) {
		state = block(reelState.frames.size, reelState.frameTransitions.size)
	}
	
	/**
	 * With no matching id, indexOfFirst gives -1, so nothing changes and the renderer is not
	 * refreshed.
	 */
	fun replaceLayer(layer: Layer) {
		val li = tracks.secondary as ArrayList<Layer>
		val x = li.indexOfFirst { it.id == layer.id }
		if (x in li.indices) {
			li[x] = layer
			renderer.applyBuilder()
		}
	}
	
	override fun release() {
	
	}
	
	companion object {
		val LOG = TransitionLoaderFactory(ReelEditor::class.java)
	}
}
