/*
 * Everything one playback needs: frames, transitions and media layers.
 */
package app.playback2

import app.datatypes.Layer

data class ReelMediaState(
	val mediaItems: ArrayList<ReelMediaItem>,
	val transitions: ArrayList<ReelTransitionItem>,
	val layers: ArrayList<Layer>,
)
