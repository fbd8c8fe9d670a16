/*
 * PreSelection event carrying a selected FlowSource; equality compares that source.
 */
package app.feed.paging

import app.egl.source.FlowSource

data class RemoveTrack(val selectedTrack: FlowSource) : PreSelection
