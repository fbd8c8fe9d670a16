/*
 * PreSelection event carrying a FlowSource; equality compares that source.
 */
package app.feed.paging

import app.egl.source.FlowSource

data class ReloadTrack(val track: FlowSource) : PreSelection
