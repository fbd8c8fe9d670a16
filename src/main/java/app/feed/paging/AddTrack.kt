/*
 * Selection event carrying the FlowSource that the reducer forwards as ChangeUsedTrack.
 */
package app.feed.paging

import app.egl.source.FlowSource

data class AddTrack(
    val selectedTrack: FlowSource
) : PreSelection
