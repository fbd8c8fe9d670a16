/*
 * PreSelection event that carries a Flow of values of any type.
 */
package app.feed.paging

import kotlinx.coroutines.flow.Flow

data class SetTrackState(val state: Flow<Any?>) : PreSelection
