/*
 * Mutable clock state that advances either by a step (update) or to an absolute instant
 * (setInstant). While paused, delta and elapsed stay put, but rawDelta and rawElapsed still
 * advance. The first call sets firstUpdate and leaves the deltas untouched.
 */
package app.timeline2

import app.android.Logger
import app.ids.IdSource
import app.time.Timestamp
import kotlin.time.Duration
import kotlin.time.Duration.Companion.ZERO

data class Time(
		val startup:     Timestamp,
		var firstUpdate: Timestamp? = null,
		var lastUpdate:  Timestamp? = null,
		var paused:      Boolean    = false,
		var delta:       Duration   = ZERO,
		var rawDelta:    Duration   = ZERO,
		var elapsed:     Duration   = ZERO,
		var rawElapsed:  Duration   = ZERO,
) : IdSource {
	fun update(timeStep: Duration) {
		val actualStep = if (paused) ZERO
		                 else timeStep
		
		val previousUpdate = lastUpdate
		
		// With no earlier update, the step counts from startup: startup T with step 16ms sets both
		// firstUpdate and lastUpdate to T+16ms.
		val currentUpdate = previousUpdate?.let { lastUpdate ->
			delta = actualStep
			rawDelta = timeStep
			
			lastUpdate + actualStep
		} ?: startup + actualStep
		
		if (previousUpdate == null) {
			firstUpdate = currentUpdate
		}
		
		elapsed += actualStep
		rawElapsed += timeStep
		
		lastUpdate = currentUpdate
	}
	
	fun setInstant(instant: Timestamp) {
		// The step is measured from lastUpdate, or from startup on the first call: startup 0s and
		// instant 2s adds 2s to elapsed.
		val timeStep = instant - (lastUpdate ?: startup)
		
		val actualStep = if (paused) ZERO
		                 else timeStep
		
		val previousUpdate = lastUpdate
		
		if (previousUpdate != null) {
			delta = actualStep
			rawDelta = timeStep
		} else {
			firstUpdate = instant
		}
		
		elapsed += actualStep
		rawElapsed += timeStep
		
		// Unlike update, this moves lastUpdate even while paused, so a paused gap is not counted
		// again after unpausing.
		lastUpdate = instant
	}
	
	override fun nextId() = logger.id

	override fun release() {}
	
	companion object {
		val logger = Logger(Time::class.java)
	}
}
